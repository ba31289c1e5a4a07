/*
 * Captures a track type, a position in microseconds and a loaded byte count, and when run passes
 * them to onProgress of every listener in the hub's streamListeners, read at run time and in
 * iteration order.
 */
package app.player;

import java.util.Iterator;

public class BytesLoadedNotifyTask implements Runnable {
    public final PlayerListeners hub;
    public final int trackType;
    public final long positionUs;
    public final long bytesLoaded;

    @Override
    public void run() {
        Iterator<TrackEventListener> iterator = this.hub.streamListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onProgress(this.trackType, this.positionUs, this.bytesLoaded);
        }
    }

    public BytesLoadedNotifyTask(PlayerListeners playerListeners, int trackType, long positionUs, long bytesLoaded) {
        this.hub = playerListeners;
        this.trackType = trackType;
        this.positionUs = positionUs;
        this.bytesLoaded = bytesLoaded;
    }
}
