/*
 * When run, passes the Format captured at construction to onError of every listener in the hub's
 * streamListeners, reading the collection only then.
 */
package app.player;

import java.util.Iterator;

public class ReadStartNotifyTask implements Runnable {
    public final PlayerListeners hub;
    public final com.google.android.exoplayer2.Format mediaPeriodId;

    @Override
    public void run() {
        Iterator<TrackEventListener> iterator = this.hub.streamListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onError(this.mediaPeriodId);
        }
    }

    public ReadStartNotifyTask(PlayerListeners playerListeners, com.google.android.exoplayer2.Format mediaPeriodId) {
        this.hub = playerListeners;
        this.mediaPeriodId = mediaPeriodId;
    }
}
