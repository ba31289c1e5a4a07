/*
 * Runnable that, when run, reports one catch-up mode change to each CatchupListener in the
 * dispatcher's audioListeners, reading that collection at run time.
 */
package app.player;

public class StatusNotifier implements Runnable {
    public final CatchupConfiguration.CatchupMode event;

    public final PlayerEventDispatcher owner;

    public StatusNotifier(PlayerEventDispatcher playerEventDispatcher, CatchupConfiguration.CatchupMode catchupMode) {
        this.owner = playerEventDispatcher;
        this.event = catchupMode;
    }

    @Override
    public void run() {
        for (CatchupListener listener : this.owner.audioListeners) {
            listener.onCatchupModeChanged(this.event);
        }
    }
}
