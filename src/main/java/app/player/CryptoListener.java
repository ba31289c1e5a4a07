package app.player;

import media.DrmSession;

/**
 * Receives DRM session events with an untyped payload, and DRM session errors.
 */
public interface CryptoListener {

    void onCryptoEvent(DrmSession drmSession, Object object);

    void onCryptoError(DrmSession.Error error);
}
