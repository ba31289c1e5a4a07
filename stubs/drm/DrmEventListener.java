package drm;

/**
 * Stand-in for the player SDK's DrmEventListener, which the tree lacks: told when a DRM session
 * of the player opens and when its keys are gone (PlayerListeners.drmKeyListeners).
 */
public interface DrmEventListener {

    void onSessionOpened();

    void onSessionClosed();
}
