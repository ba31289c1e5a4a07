package app.player;

import app.media.TrackFormat;

/**
 * When run, calls onDecoderDisabled with the stored format on every listener in
 * dispatcher.drmListeners, on whichever thread runs it.
 */
public class DecoderDisabledNotifier implements Runnable {

    public final TrackFormat counters;
    public final PlayerEventDispatcher dispatcher;

    public DecoderDisabledNotifier(
            final PlayerEventDispatcher dispatcher2,
            final TrackFormat compatibility) {
        this.dispatcher = dispatcher2;
        this.counters = compatibility;
    }

    @Override
    public void run() {
        for (final PlaybackListener playbackListener : dispatcher.drmListeners) {
            playbackListener.onDecoderDisabled(counters);
        }
    }
}
