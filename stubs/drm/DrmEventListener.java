package drm;

/**
 * Stand-in for the player SDK's DrmEventListener, which the tree lacks: told when a DRM session
 * of the player opens and when its keys are gone (PlayerListeners.drmKeyListeners).
 */
public interface DrmEventListener {

    void onSessionOpened();

    void onSessionClosed();

    /**
     * A licence request event of a DRM session: its type, how many attempts failed so far and
     * the last request's error, null if none.
     */
    void onEvent(int eventType, int errorCount, errors.HttpErrorInfo lastError);
}
