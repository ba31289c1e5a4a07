package app.player;

import java.util.Iterator;

/**
 * Runnable that passes the captured c5.d_2 to onTrackDeselected on every stream listener.
 */
public class DrmEventNotifyTask implements Runnable {
    public final PlayerListeners hub;
    public final c5.d_2 event;

    @Override
    public void run() {
        Iterator<TrackEventListener> iterator = this.hub.streamListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onTrackDeselected(this.event);
        }
    }

    public DrmEventNotifyTask(PlayerListeners playerListeners, c5.d_2 exoPlaybackException) {
        this.hub = playerListeners;
        this.event = exoPlaybackException;
    }
}
