/*
 * When run, passes the int captured at construction to onStateChanged of every listener in the
 * hub's streamListeners.
 */
package app.player;

import java.util.Iterator;

public class IntEventNotifyTask implements Runnable {
    public final PlayerListeners hub;
    public final int trackType;

    @Override
    public void run() {
        Iterator<TrackEventListener> iterator = this.hub.streamListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onStateChanged(this.trackType);
        }
    }

    public IntEventNotifyTask(PlayerListeners playerListeners, int trackType) {
        this.hub = playerListeners;
        this.trackType = trackType;
    }
}
