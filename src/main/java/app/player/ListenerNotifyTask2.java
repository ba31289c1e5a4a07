/*
 * Runnable that delivers one captured PlayerState to onState on each listener in errorListeners.
 * The state is fixed at construction, so a task that runs late still reports the state from when
 * it was built.
 */
package app.player;

public class ListenerNotifyTask2 implements Runnable {

    public final PlayerListeners listeners;
    public final PlayerController.PlayerState state;

    public ListenerNotifyTask2(PlayerListeners listeners, PlayerController.PlayerState state) {
        this.listeners = listeners;
        this.state = state;
    }

    @Override
    public void run() {
        for(PlayerEventListener2 listener : this.listeners.errorListeners) {
            listener.onState(state);
        }
    }
}
