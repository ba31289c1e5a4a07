package app.player;

/** Tells every track selection listener that a selection has started. The list is read when run. */
public class TrackSelectionNotifyTask implements Runnable {
    public final PlayerListeners host;

    public TrackSelectionNotifyTask(PlayerListeners host) {
        this.host = host;
    }

    @Override
    public void run() {
        for (TrackSelectionEventListener listener : host.trackSelectionListeners) {
            listener.onTrackSelectionStarted();
        }
    }
}
