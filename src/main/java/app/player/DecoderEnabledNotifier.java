package app.player;

import app.media.TrackFormat;

/**
 * When run, calls onDecoderEnabled with the stored format on every listener in
 * dispatcher.drmListeners, on whichever thread runs it.
 */
public class DecoderEnabledNotifier implements Runnable {

    public final TrackFormat counters;
    public final PlayerEventDispatcher dispatcher;

    public DecoderEnabledNotifier(
            final PlayerEventDispatcher dispatcher2,
            final TrackFormat compatibility) {
        this.dispatcher = dispatcher2;
        this.counters = compatibility;
    }

    @Override
    public void run() {
        for (final PlaybackListener playbackListener : dispatcher.drmListeners) {
            playbackListener.onDecoderEnabled(counters);
        }
    }
}
