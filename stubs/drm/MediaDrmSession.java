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
}
