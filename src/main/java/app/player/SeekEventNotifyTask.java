/*
 * Replays a Format, window index and position in microseconds to onStopped on every
 * MediaEventListener in the hub's sourceListeners. The values are fixed at construction, the
 * listener collection is read when run executes, and an exception from one listener stops delivery
 * to the rest.
 */
package app.player;

import java.util.Iterator;

public class SeekEventNotifyTask implements Runnable {
    public final PlayerListeners hub;
    public final com.google.android.exoplayer2.Format mediaPeriodId;
    public final int windowIndex;
    public final long positionUs;

    @Override
    public void run() {
        Iterator<MediaEventListener> iterator = this.hub.sourceListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onStopped(this.mediaPeriodId, this.windowIndex, this.positionUs);
        }
    }

    public SeekEventNotifyTask(PlayerListeners playerListeners, com.google.android.exoplayer2.Format mediaPeriodId, int windowIndex, long positionUs) {
        this.hub = playerListeners;
        this.mediaPeriodId = mediaPeriodId;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
    }
}
