package drm;

/**
 * Stand-in for the player SDK's DrmEventListener, which the tree lacks: told when a DRM session
 * of the player opens and when its keys are gone (PlayerListeners.drmKeyListeners).
 */
public interface DrmEventListener {

    void onSessionOpened();

    void onSessionClosed();

    /**
     * A licence request failed: attempt is the number of retries made so far, maxAttempts the
     * retries allowed, info the HTTP side of the failure.
     */
    default void onLicenseRequestFailed(int attempt, int maxAttempts, errors.HttpErrorInfo info) {
    }
}
