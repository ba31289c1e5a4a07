/*
 * Runnable that, when run, hands its captured positionMs to onDuration of every listener in the
 * dispatcher's errorListeners, reading that list at run time rather than at construction.
 */
package app.player;

public class PositionNotifier implements Runnable {
    public final PlayerListeners dispatcher;
    public final long positionMs;

    public PositionNotifier(PlayerListeners dispatcher, long positionMs) {
        this.dispatcher = dispatcher;
        this.positionMs = positionMs;
    }

    @Override
    public void run() {
        for (PlayerEventListener2 listener : dispatcher.errorListeners) {
            listener.onDuration(positionMs);
        }
    }
}
