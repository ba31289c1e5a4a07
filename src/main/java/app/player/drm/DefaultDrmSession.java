package app.player.drm;

import android.media.MediaCodec;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Session base of app.player.DrmSessionManager: the session API of the modified ExoPlayer it was
 * written for (per-key state, crypto error feedback, placeholder sessions, license renewal
 * listeners), on top of ExoPlayer 2.14.2's DrmSession, whose own DefaultDrmSession is
 * package-private.
 */
public abstract class DefaultDrmSession<T extends ExoMediaCrypto> implements DrmSession {

    /** A license response or session failure, as reported by getError(). */
    public static class LicenseResponseException extends DrmSession.DrmSessionException {
        public LicenseResponseException(Throwable cause) {
            super(cause);
        }
    }

    /** Told when a session's license has been renewed. */
    public interface Listener {
        void onLicenseRenewed() throws LicenseResponseException;
    }

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public abstract void acquire();

    public abstract void release();

    @Override
    public abstract int getState();

    public abstract int getStateForKey(byte[] keyId);

    @Nullable
    @Override
    public abstract LicenseResponseException getError();

    @Nullable
    @Override
    public abstract T getMediaCrypto();

    public abstract boolean onCryptoError(MediaCodec.CryptoException cryptoException, byte[] keyId);

    public boolean isPlaceholder() {
        return false;
    }

    public ExoMediaCrypto getBaseMediaCrypto() {
        return getMediaCrypto();
    }

    @Override
    public void acquire(@Nullable DrmSessionEventListener.EventDispatcher eventDispatcher) {
        acquire();
    }

    @Override
    public void release(@Nullable DrmSessionEventListener.EventDispatcher eventDispatcher) {
        release();
    }

    @Override
    public UUID getSchemeUuid() {
        return C.UUID_NIL;
    }

    @Nullable
    @Override
    public Map<String, String> queryKeyStatus() {
        return null;
    }

    @Nullable
    @Override
    public byte[] getOfflineLicenseKeySetId() {
        return null;
    }
}
