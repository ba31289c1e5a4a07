/*
 * Runnable that calls onResume on each listener in the errorListeners of the PlayerListeners it
 * was given, reading that list when run rather than when built.
 */
package app.player;

public class DispatcherKeyTask implements Runnable {

    public final PlayerListeners listeners;

    public DispatcherKeyTask(PlayerListeners l) {
        this.listeners = l;
    }

    @Override
    public void run() {
        for(PlayerEventListener2 listener : this.listeners.errorListeners) {
            listener.onResume();
        }
    }
}
