package app.player.drm;

import com.google.android.exoplayer2.drm.DrmSession;

/**
 * ExoPlayer's DrmSessionException with the failure code the modified ExoPlayer carried: 1 for an
 * unsupported scheme, 2 for any other failure to set up DRM.
 */
public class DrmSessionException extends DrmSession.DrmSessionException {
    public final int code;

    public DrmSessionException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
