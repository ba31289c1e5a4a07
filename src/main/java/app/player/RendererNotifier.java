/*
 * Runnable that, when run, calls onStart on each PlayerEventListener2 in the dispatcher's
 * errorListeners.
 */
package app.player;

public class RendererNotifier implements Runnable {

    public final PlayerListeners dispatcher;

    public RendererNotifier(PlayerListeners listeners) {
        this.dispatcher = listeners;
    }

    @Override
    public void run() {
        for (PlayerEventListener2 listener : dispatcher.errorListeners) {
            listener.onStart();
        }
    }
}
