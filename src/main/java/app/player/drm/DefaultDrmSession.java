package app.player.drm;

import android.media.MediaCodec;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Session base of app.player.DrmSessionManager: the session API of the modified ExoPlayer it was
 * written for (per-key state, crypto error feedback, placeholder sessions, license renewal
 * listeners). States are ExoPlayer's (DrmSession.STATE_*). ExoPlayer 2.14.2 gets a session
 * through DrmSessionAdapter, which hands its decoders the FrameworkMediaCrypto they need.
 */
public abstract class DefaultDrmSession<T extends ExoMediaCrypto> {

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

    public abstract int getState();

    public abstract int getStateForKey(byte[] keyId);

    @Nullable
    public abstract LicenseResponseException getError();

    @Nullable
    public abstract T getMediaCrypto();

    public abstract boolean onCryptoError(MediaCodec.CryptoException cryptoException, byte[] keyId);

    public boolean isPlaceholder() {
        return false;
    }

    public ExoMediaCrypto getBaseMediaCrypto() {
        return getMediaCrypto();
    }

    private DrmSessionAdapter drmSession;

    /** This session as ExoPlayer 2.14.2's DrmSession (one adapter per session, so ExoPlayer sees the same session). */
    public synchronized DrmSessionAdapter asDrmSession() {
        if (drmSession == null) {
            drmSession = new DrmSessionAdapter(this);
        }
        return drmSession;
    }
}
