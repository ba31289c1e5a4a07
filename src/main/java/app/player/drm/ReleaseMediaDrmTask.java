package app.player.drm;

import drm.MediaDrmSession;

/** Releases a MediaDrm on the DRM worker. */
public final class ReleaseMediaDrmTask implements Runnable {
    public final MediaDrmSession drm;

    public ReleaseMediaDrmTask(MediaDrmSession drm) {
        this.drm = drm;
    }

    @Override
    public void run() {
        drm.releaseSession();
    }
}
