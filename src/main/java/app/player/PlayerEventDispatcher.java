/*
 * Holds one handler and sixteen listener lists. The constructor creates all of them once, and
 * callers then add to and remove from these same list objects rather than replacing them. Two more
 * fields, keyListeners and rendererListeners, refer to the same objects as drmKeyListeners and
 * sessionListeners, so a listener added under either name is seen under both. Every list is a
 * CopyOnWriteArrayList, so registration and dispatch can run on different threads.
 */
package app.player;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.TransferListener;
import drm.DrmEventListener;
import player.datasource.UrlChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listener lists of a player and the handler they are told on (the SDK's event dispatcher):
 * PlayerListeners dispatches through them, and the SDK's notifier runnables (StatusNotifier,
 * UrlNotifier, ...) each walk one of them.
 */
public class PlayerEventDispatcher {
    /**
     * Stored as given; the constructor does not check it for null.
     */
    public final Handler handler;

    public final List<PlayerEventListener2> errorListeners;
    public final List<RendererEventListener> sessionListeners;
    public final List<CryptoListener> mediaEventListeners;
    public final List<DrmEventListener> drmKeyListeners;
    public final List<TrackListener> bufferListeners;
    public final List<PlaybackStateListener> downloadListeners;
    public final List<Object> metadataListeners;
    public final List<QualityChangeListener> qualityChangeListeners;
    public final List<MediaEventListener> sourceListeners;
    public final List<TransferListener> renderListeners;
    public final List<DecoderEventListener> drmListeners;
    public final List<TrackEventListener> streamListeners;
    public final List<CatchupListener> audioListeners;
    public final List<UrlChangeListener> subtitleListeners;
    public final List<MetadataListener> textListeners;
    public final List<PlayerEventListener> eventListeners;
    /** sessionListeners, as the bandwidth meter names them. */
    public final List<RendererEventListener> rendererListeners;
    /** drmKeyListeners, as the DRM session manager names them. */
    public final List<DrmEventListener> keyListeners;


    public PlayerEventDispatcher(Handler handler) {
        this.handler = handler;

        // Each add or remove copies the backing array, while a running iteration keeps walking the
        // snapshot it started with. A listener that removes itself during dispatch therefore
        // raises no ConcurrentModificationException.
        this.errorListeners = new CopyOnWriteArrayList<>();
        this.sessionListeners = new CopyOnWriteArrayList<>();
        this.mediaEventListeners = new CopyOnWriteArrayList<>();
        this.drmKeyListeners = new CopyOnWriteArrayList<>();
        this.bufferListeners = new CopyOnWriteArrayList<>();
        this.downloadListeners = new CopyOnWriteArrayList<>();
        this.metadataListeners = new CopyOnWriteArrayList<>();
        this.qualityChangeListeners = new CopyOnWriteArrayList<>();
        this.sourceListeners = new CopyOnWriteArrayList<>();
        this.renderListeners = new CopyOnWriteArrayList<>();
        this.drmListeners = new CopyOnWriteArrayList<>();
        this.streamListeners = new CopyOnWriteArrayList<>();
        this.audioListeners = new CopyOnWriteArrayList<>();
        this.subtitleListeners = new CopyOnWriteArrayList<>();
        this.textListeners = new CopyOnWriteArrayList<>();
        this.eventListeners = new CopyOnWriteArrayList<>();
        // These two lines must come after the lists are created, because Java will not compile a
        // read of a final field before it has been assigned.
        this.keyListeners = drmKeyListeners;
        this.rendererListeners = sessionListeners;
    }
}
