/*
 * Runnable that, when run, passes the stored decoder counters to onDecoderDisabled on every
 * listener in the dispatcher's drmListeners, in list order; the list is read when the task runs,
 * not when it is built.
 */
package app.player;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public class DecoderDisabledNotifier implements Runnable {

    public final DecoderCounters counters;
    public final PlayerEventDispatcher dispatcher;

    public DecoderDisabledNotifier(
            final PlayerEventDispatcher dispatcher2,
            final DecoderCounters compatibility) {
        this.dispatcher = dispatcher2;
        this.counters = compatibility;
    }

    @Override
    public void run() {
        for (final DecoderEventListener playbackListener : dispatcher.drmListeners) {
            playbackListener.onDecoderDisabled(counters);
        }
    }
}
