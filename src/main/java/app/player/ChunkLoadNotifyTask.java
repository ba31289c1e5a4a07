/*
 * Snapshots one load's DataSpec, load and track types, selection reason, Format, start and end
 * times, byte count and media start in final fields, and replays them through onStreamBuffering on
 * every listener in the hub's sessionListeners. Fixing the values at construction lets the call
 * run later with the values as they were then.
 */
package app.player;

import java.util.Iterator;

public class ChunkLoadNotifyTask implements Runnable {
    public final PlayerListeners hub;
    public final com.google.android.exoplayer2.upstream.DataSpec dataSpec;
    public final int loadType;
    public final int trackType;
    public final int trackSelectionReason;
    public final com.google.android.exoplayer2.Format mediaPeriodId;
    public final long loadStartUs;
    public final long loadEndUs;
    /**
     * Here bytesLoaded and mediaStartUs are int, while LoadStartedNotifyTask and
     * MediaChunkNotifyTask keep the matching values as long.
     */
    public final int bytesLoaded;
    public final int mediaStartUs;

    @Override
    public void run() {
        // A listener that throws ends the loop, so listeners after it get nothing for this load.
        Iterator<RendererEventListener> iterator = this.hub.sessionListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onStreamBuffering(this.dataSpec, this.loadType, this.trackType, this.trackSelectionReason, this.mediaPeriodId, this.loadStartUs, this.loadEndUs, this.bytesLoaded, this.mediaStartUs);
        }
    }

    public ChunkLoadNotifyTask(PlayerListeners playerListeners, com.google.android.exoplayer2.upstream.DataSpec dataSpec, int loadType, int trackType, int trackSelectionReason, com.google.android.exoplayer2.Format mediaPeriodId, long loadStartUs, long loadEndUs, int bytesLoaded, int mediaStartUs) {
        this.hub = playerListeners;
        this.dataSpec = dataSpec;
        this.loadType = loadType;
        this.trackType = trackType;
        this.trackSelectionReason = trackSelectionReason;
        this.mediaPeriodId = mediaPeriodId;
        this.loadStartUs = loadStartUs;
        this.loadEndUs = loadEndUs;
        this.bytesLoaded = bytesLoaded;
        this.mediaStartUs = mediaStartUs;
    }
}
