package app.player;

import app.media.manifest.TrackGroup;

/**
 * Posted to deliver the selected video track to every quality listener. The listener set is read
 * when the task runs.
 */
public class TracksChangedNotifyTask implements Runnable {
    public final PlayerListeners host;
    public final TrackGroup tracks;

    public TracksChangedNotifyTask(PlayerListeners host, TrackGroup tracks) {
        this.host = host;
        this.tracks = tracks;
    }

    @Override
    public void run() {
        for (QualityChangeListener listener : host.qualityChangeListeners) {
            listener.onTracksChanged(tracks);
        }
    }
}
