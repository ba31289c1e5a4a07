/*
 * Carries an index and a microsecond timestamp and, when run, hands them to onIndexedEvent of each
 * listener in the dispatcher's drmListeners.
 */
package app.player;

public class IntLongEventRunnable implements Runnable {

    public final int index;
    public final long timestampUs;


    public final PlayerListeners dispatcher;

    public IntLongEventRunnable(PlayerListeners dispatcher, int index, long timestampUs) {
        this.dispatcher = dispatcher;
        this.index = index;
        this.timestampUs = timestampUs;
    }

    @Override
    public void run() {
        for (DecoderEventListener l : dispatcher.drmListeners) {
            l.onIndexedEvent(index, timestampUs);
        }
    }
}
