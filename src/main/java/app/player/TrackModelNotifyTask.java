package app.player;

/** Tells every track selection listener that the track model has changed. The list is read when run. */
public class TrackModelNotifyTask implements Runnable {
    public final PlayerListeners host;

    public TrackModelNotifyTask(PlayerListeners host) {
        this.host = host;
    }

    @Override
    public void run() {
        for (TrackSelectionEventListener listener : host.trackSelectionListeners) {
            listener.onTrackModelChanged();
        }
    }
}
