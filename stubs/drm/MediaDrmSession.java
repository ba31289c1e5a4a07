package drm;

import android.media.UnsupportedSchemeException;

import app.player.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the player SDK's MediaDrmSession, which the tree lacks: one platform DRM instance
 * of a scheme, held as ExoPlayer's FrameworkMediaDrm, which does the work.
 */
public final class MediaDrmSession {

    /** Runs the slow platform calls (closing sessions, releasing the DRM) off the caller's thread. */
    public static final class Worker {
        public static final Executor executor = Executors.newSingleThreadExecutor();

        private Worker() {
        }
    }

    /** A DRM session that could not be opened; code says which step failed. */
    public static class SessionException extends Exception {
        public final int code;

        public SessionException(int code, Throwable cause) {
            super(cause);
            this.code = code;
        }
    }

    /** An error the platform DRM reported. */
    public static class DrmException extends Exception {
        public DrmException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public final UUID uuid;
    public final FrameworkMediaDrm mediaDrm;

    public MediaDrmSession(UUID uuid, FrameworkMediaDrm mediaDrm) {
        this.uuid = uuid;
        this.mediaDrm = mediaDrm;
    }

    /** A new platform DRM instance for the scheme; throws when the device does not support it. */
    public static MediaDrmSession getInstance(UUID uuid) throws UnsupportedSchemeException {
        try {
            return new MediaDrmSession(uuid, FrameworkMediaDrm.newInstance(uuid));
        } catch (UnsupportedDrmException e) {
            UnsupportedSchemeException unsupported = new UnsupportedSchemeException("Unsupported DRM scheme " + uuid);
            unsupported.initCause(e);
            throw unsupported;
        }
    }

    public void releaseSession() {
        mediaDrm.release();
    }

    /** Released once per closed session, so an open that failed for lack of sessions can retry. */
    public final java.util.concurrent.Semaphore semaphore = new java.util.concurrent.Semaphore(0);

    public byte[] openSession() throws android.media.NotProvisionedException, android.media.ResourceBusyException {
        return mediaDrm.frameworkDrm.openSession();
    }

    public void closeSession(byte[] sessionId) {
        mediaDrm.frameworkDrm.closeSession(sessionId);
        semaphore.release();
    }

    public java.util.Map<String, String> queryKeyStatus(byte[] sessionId) {
        return mediaDrm.frameworkDrm.queryKeyStatus(sessionId);
    }

    public byte[] provideKeyResponse(byte[] sessionId, byte[] response)
            throws android.media.NotProvisionedException, android.media.DeniedByServerException {
        return mediaDrm.frameworkDrm.provideKeyResponse(sessionId, response);
    }

    public app.drm.LicenseSession createMediaCrypto(byte[] sessionId) {
        return new app.drm.LicenseSession(uuid, sessionId);
    }
}
