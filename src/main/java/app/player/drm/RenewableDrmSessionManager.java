package app.player.drm;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.util.MimeTypes;

/**
 * The session manager API of the modified ExoPlayer app.player.DrmSessionManager was written for
 * (sessions keyed by DrmInitData, placeholder sessions, license renewal), joined to ExoPlayer
 * 2.14.2's DrmSessionManager: the 2.14.2 calls take the DrmInitData from the Format.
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

    @Nullable
    @Override
    default DrmSession acquireSession(Looper playbackLooper,
            @Nullable DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        if (format.drmInitData == null) {
            return acquirePlaceholderSession(playbackLooper, MimeTypes.getTrackType(format.sampleMimeType));
        }
        return acquireSession(playbackLooper, format.drmInitData);
    }

    @Nullable
    @Override
    default Class<? extends ExoMediaCrypto> getExoMediaCryptoType(Format format) {
        return format.drmInitData == null ? null : getExoMediaCryptoType(format.drmInitData);
    }
}
