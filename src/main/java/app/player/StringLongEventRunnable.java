/*
 * Holds a session id, an offset and a duration captured at construction and, when run, passes them
 * to onSessionEvent of each listener in the dispatcher's drmListeners.
 */
package app.player;

public class StringLongEventRunnable implements Runnable {

    public final String sessionId;
    public final long offset;
    public final long duration;


    public final PlayerListeners dispatcher;

    public StringLongEventRunnable(PlayerListeners dispatcher, String sessionId, long offset, long duration) {
        this.dispatcher = dispatcher;
        this.sessionId = sessionId;
        this.offset = offset;
        this.duration = duration;
    }

    @Override
    public void run() {
        for (DecoderEventListener l : dispatcher.drmListeners) {
            l.onSessionEvent(sessionId, offset, duration);
        }
    }
}
