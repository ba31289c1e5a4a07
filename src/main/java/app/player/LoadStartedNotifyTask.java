/*
 * Captures the full description of one load (DataSpec, load and track types, selection reason,
 * Format, load start and end, bytes, media start and end, flags and error count) and passes it
 * unchanged, in that order, to onStreamStarted on every listener in the hub's sessionListeners.
 * The fields are final and set only in the constructor, so running later delivers the values as
 * they stood at creation, while the listener set is read when run is called.
 */
package app.player;

import java.util.Iterator;

public class LoadStartedNotifyTask implements Runnable {
    public final PlayerListeners hub;
    public final com.google.android.exoplayer2.upstream.DataSpec dataSpec;
    public final int loadType;
    public final int trackType;
    public final int trackSelectionReason;
    public final com.google.android.exoplayer2.Format mediaPeriodId;
    public final long loadStartUs;
    public final long loadEndUs;
    public final long bytesLoaded;
    public final long mediaStartUs;
    public final long mediaEndUs;
    public final int flags;
    public final int errorCount;

    @Override
    public void run() {
        // Every listener receives the same argument list; one that throws stops delivery to the
        // listeners after it.
        Iterator<RendererEventListener> iterator = this.hub.sessionListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onStreamStarted(this.dataSpec, this.loadType, this.trackType, this.trackSelectionReason, this.mediaPeriodId, this.loadStartUs, this.loadEndUs, this.bytesLoaded, this.mediaStartUs, this.mediaEndUs, this.flags, this.errorCount);
        }
    }

    public LoadStartedNotifyTask(PlayerListeners playerListeners, com.google.android.exoplayer2.upstream.DataSpec dataSpec, int loadType, int trackType, int trackSelectionReason, com.google.android.exoplayer2.Format mediaPeriodId, long loadStartUs, long loadEndUs, long bytesLoaded, long mediaStartUs, long mediaEndUs, int flags, int errorCount) {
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
        this.mediaEndUs = mediaEndUs;
        this.flags = flags;
        this.errorCount = errorCount;
    }
}
