package app.player.drm;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.util.MimeTypes;

/**
 * The session manager API of the modified ExoPlayer app.player.DrmSessionManager was written for
 * (sessions keyed by DrmInitData, placeholder sessions, license renewal), joined to ExoPlayer
 * 2.14.2's DrmSessionManager: the 2.14.2 calls take the DrmInitData from the Format and get the
 * session through a DrmSessionAdapter.
 */
public interface RenewableDrmSessionManager<T extends ExoMediaCrypto> extends DrmSessionManager {

    DefaultDrmSession<T> acquireSession(Looper playbackLooper, DrmInitData drmInitData);

    @Nullable
    DefaultDrmSession<T> acquirePlaceholderSession(Looper playbackLooper, int trackType);

    boolean canAcquireSession(DrmInitData drmInitData);

    @Nullable
    Class<? extends ExoMediaCrypto> getExoMediaCryptoType(DrmInitData drmInitData);

    boolean isRenewable();

    void close();

    /**
     * The session is acquired for the caller, as ExoPlayer 2.14.2 expects; the caller releases it.
     */
    @Nullable
    @Override
    default DrmSession acquireSession(Looper playbackLooper,
            @Nullable DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        DefaultDrmSession<T> session = format.drmInitData == null
                ? acquirePlaceholderSession(playbackLooper, MimeTypes.getTrackType(format.sampleMimeType))
                : acquireSession(playbackLooper, format.drmInitData);
        if (session == null) {
            return null;
        }
        session.acquire();
        return session.asDrmSession();
    }

    /** The decoders see the sessions' crypto as FrameworkMediaCrypto (DrmSessionAdapter). */
    @Nullable
    @Override
    default Class<? extends ExoMediaCrypto> getExoMediaCryptoType(Format format) {
        return format.drmInitData == null || getExoMediaCryptoType(format.drmInitData) == null
                ? null : FrameworkMediaCrypto.class;
    }
}
