/*
 * Wraps a platform MediaDrm made for one scheme UUID. newInstance turns any failure to build it
 * into ExoPlayer's UnsupportedDrmException, and the property and release calls go straight to the
 * MediaDrm.
 */
package app.player.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import java.util.UUID;

/**
 * The platform MediaDrm of one scheme with its UUID, reached directly (ExoPlayer 2.14.2's
 * FrameworkMediaDrm keeps both private).
 */
public final class FrameworkMediaDrm {
    public final UUID uuid;
    public final MediaDrm frameworkDrm;

    public FrameworkMediaDrm(UUID uuid, MediaDrm frameworkDrm) {
        this.uuid = uuid;
        this.frameworkDrm = frameworkDrm;
    }

    public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
        try {
            return new FrameworkMediaDrm(uuid, new MediaDrm(uuid));
        } catch (UnsupportedSchemeException e) {
            // UnsupportedSchemeException is caught first, so a device without the scheme reports
            // REASON_UNSUPPORTED_SCHEME. Any other construction failure falls to the next catch
            // and reports REASON_INSTANTIATION_ERROR.
            throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME, e);
        } catch (Exception e) {
            throw new UnsupportedDrmException(UnsupportedDrmException.REASON_INSTANTIATION_ERROR, e);
        }
    }

    public String getPropertyString(String propertyName) {
        return frameworkDrm.getPropertyString(propertyName);
    }

    public void setPropertyString(String propertyName, String value) {
        frameworkDrm.setPropertyString(propertyName, value);
    }

    /**
     * This wrapper does not record the release, so the caller must stop using it after this call.
     */
    public void release() {
        frameworkDrm.release();
    }
}
