package app.player;

/** Told when a track selection starts and when it has produced a new track model (PlayerListeners.trackSelectionListeners). */
public interface TrackSelectionEventListener {
    void onTrackSelectionStarted();

    void onTrackModelChanged();
}
