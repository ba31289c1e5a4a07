/*
 * Renderer factory entry for the Widevine scheme, with the same support and primary rules as the
 * Playready builder. It differs in session handling. With a DrmTodayConfiguration, one DRM session
 * manager is built once and shared by all tracks. Any other configuration gets a new manager on
 * each call.
 */
package app.player;

import android.os.Build;

import app.player.TrackRendererFactory.TrackType;
import com.google.android.exoplayer2.drm.DrmSession.DrmSessionException;
import drm.DrmConfiguration;
import drm.DrmScheme;
import drm.DrmTodayConfiguration;
import drm.DrmUtils;
import drm.DrmSchemes;
import player.PlayerError;
import timber.log.Timber;

public class WidevineTrackBuilder extends BaseRendererFactory {

    /**
     * Holds the manager created most recently; in the single-session case later calls return it as
     * is.
     */
    public com.google.android.exoplayer2.drm.DrmSessionManager drmSession;

    @Override
    public com.google.android.exoplayer2.drm.DrmSessionManager createChunkSource(PlayerController playerController, DrmConfiguration drmConfig, TrackType trackType) throws PlayerError {
        checkApiLevel(Build.VERSION_CODES.JELLY_BEAN_MR2);
        try {

            DrmTodayConfiguration drmToday = drmConfig instanceof DrmTodayConfiguration ? (DrmTodayConfiguration) drmConfig : null;

            boolean useMultipleDrmSessions = true;
            if (drmToday != null) {
                Timber.tag("WidevineTrackBuilder").i("Using DRMtoday configuration. Disable multiple DRM sessions");
                useMultipleDrmSessions = false;
            }

            // Example: with a DrmTodayConfiguration, a video call builds the manager, and a later
            // audio call returns that same instance whatever track type or config it passes.
            // Without one, each call builds a new manager and replaces this field.
            if (useMultipleDrmSessions || drmSession == null) {
                // The shared manager is tagged Other rather than with the requesting track's type,
                // because it serves audio and video alike.
                if (!useMultipleDrmSessions) {
                    // need to assign a new track type
                    trackType = TrackType.Other;
                }
                drmSession = new DrmSessionManager(DrmSchemes.WIDEVINE, playerController, drmConfig, null, trackType);
                Timber.tag("WidevineTrackBuilder").i(useMultipleDrmSessions ? "Using multiple DRM Sessions. One for each track."
                        : "Using a single DRM Sessions for all tracks.");
            }
            return drmSession;
        } catch (DrmSessionException e) {
            throw new PlayerError(2, 13, null, e);
        }

    }

    @Override
    public boolean isSupported(TrackType trackType, DrmConfiguration drmConfig) {
        if (trackType != TrackType.Audio && trackType != TrackType.Video) {
            return false;
        }
        if (drmConfig == null) {
            return false;
        }
        if (!DrmUtils.isSupported(DrmScheme.Widevine)) {
            return false;
        }

        if (trackType == TrackType.Audio) {
            return (drmConfig.resolveDrmSchemeWithFallback() == DrmScheme.Widevine);
        } else {
            return drmConfig.resolveDrmScheme() == DrmScheme.Widevine;
        }
    }

    @Override
    public boolean isPrimary() {
        return true;
    }
}
