/*
 * Renderer factory entry for the Playready scheme. It reports itself as primary and accepts only
 * audio and video tracks whose configuration resolves to Playready on a device that supports it.
 * It builds a separate DRM session manager for each call.
 */
package app.player;

import android.os.Build;

import app.player.TrackRendererFactory.TrackType;
import com.google.android.exoplayer2.drm.DrmSession.DrmSessionException;
import drm.DrmConfiguration;
import drm.DrmScheme;
import drm.DrmUtils;
import drm.DrmSchemes;
import player.PlayerError;

public class PlayReadyTrackBuilder extends BaseRendererFactory {

    @Override
    public com.google.android.exoplayer2.drm.DrmSessionManager createChunkSource(PlayerController playerController, DrmConfiguration drmConfig, TrackType trackType) throws PlayerError {
        checkApiLevel(Build.VERSION_CODES.JELLY_BEAN_MR2);

        try {
            return new DrmSessionManager(DrmSchemes.PLAYREADY, playerController, drmConfig, null, trackType);
        } catch (DrmSessionException e) {
            // A session setup failure surfaces as PlayerError with codes 2 and 13, keeping the
            // cause.
            throw new PlayerError(2, 13, null, e);
        }
    }

    @Override
    public boolean isPrimary() {
        return true;
    }

    @Override
    public boolean isSupported(TrackType trackType, DrmConfiguration drmConfig) {
        if (trackType != TrackType.Audio && trackType != TrackType.Video) {
            return false;
        }
        if (drmConfig == null) {
            return false;
        }
        if (!DrmUtils.isSupported(DrmScheme.Playready)) {
            return false;
        }

        // Audio is resolved with fallback and video without, so one config can accept Playready
        // for audio yet refuse it for video.
        if (trackType == TrackType.Audio) {
            return (drmConfig.resolveDrmSchemeWithFallback() == DrmScheme.Playready);
        } else {
            return drmConfig.resolveDrmScheme() == DrmScheme.Playready;
        }
    }

}
