/*
 * Callback for DRM session events and DRM session errors.
 */
package app.player;

import com.google.android.exoplayer2.drm.DrmSession;

public interface CryptoListener {

    void onCryptoEvent(DrmSession drmSession, Object object);

    void onCryptoError(DrmSession.DrmSessionException error);
}
