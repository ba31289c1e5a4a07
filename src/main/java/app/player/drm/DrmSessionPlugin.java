package app.player.drm;

import com.google.android.exoplayer2.drm.DrmInitData;

import app.player.DrmSessionManager;
import app.player.PlayerController;
import drm.DrmConfiguration;

/** Told of a DrmSessionManager's life: created, a session acquired, released, all closed. */
public interface DrmSessionPlugin {
    void onManagerCreated(DrmSessionManager manager, DrmConfiguration config, PlayerController player);

    void onSessionAcquired(DrmInitData drmInitData);

    void onSessionReleased(DefaultDrmSession<?> session);

    void onSessionClosed();
}
