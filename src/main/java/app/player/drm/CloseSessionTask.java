/*
 * Keeps one MediaDrmSession and one session id, fixed at construction, and closes that session
 * when run.
 */
package app.player.drm;

import drm.MediaDrmSession;

/** Closes one MediaDrm session on the DRM worker. */
public final class CloseSessionTask implements Runnable {
    public final MediaDrmSession drm;
    public final byte[] sessionId;

    public CloseSessionTask(MediaDrmSession drm, byte[] sessionId) {
        this.drm = drm;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        // The id array stored by the constructor is passed on as given.
        drm.closeSession(sessionId);
    }
}
