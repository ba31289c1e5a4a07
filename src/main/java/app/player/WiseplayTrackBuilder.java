/*
 * Creates Wiseplay DRM session managers for audio and video renderers. With a
 * DrmTodayConfiguration, one session of type Other is created on first use and returned for every
 * later call. With any other configuration, each call creates a new session for the requested
 * track type and stores it in drmSession.
 */
package app.player;

import drm.DrmSchemes;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession.DrmSessionException;
import player.PlayerError;
import timber.log.Timber;

import com.branovex.android.PlayerSDK;

import drm.DrmConfiguration;
import drm.DrmScheme;
import drm.DrmTodayConfiguration;
import drm.DrmUtils;

import java.util.List;

public class WiseplayTrackBuilder extends BaseRendererFactory {
    /**
     * Last session created; it is only read back when the configuration is a
     * DrmTodayConfiguration.
     */
    public DrmSessionManager drmSession;

    public WiseplayTrackBuilder() {

    }


    @Override
    public DrmSessionManager createChunkSource(PlayerController player, DrmConfiguration drmConfiguration, TrackRendererFactory.TrackType type) throws PlayerError {
        this.checkApiLevel(18);

        try {
            DrmTodayConfiguration drmTodayConfiguration = null;
            if (drmConfiguration != null && drmConfiguration instanceof DrmTodayConfiguration) {
                drmTodayConfiguration = (DrmTodayConfiguration)drmConfiguration;
            }

            boolean multipleSessions = drmTodayConfiguration == null;

            List<TrackRendererFactory> renderers=PlayerSDK.renderers;
            if (!multipleSessions && this.drmSession != null) {
                return this.drmSession;
            }

            // Other is the type PlaybackTracksHandler.updateDrmSessions looks for when it passes
            // key ids to a session.
            TrackRendererFactory.TrackType trackType = multipleSessions ? type : TrackRendererFactory.TrackType.Other;
            this.drmSession = new app.player.DrmSessionManager(DrmSchemes.WISEPLAY, player, drmConfiguration, null, trackType);
            Timber.tag("WiseplayTrackBuilder").d(multipleSessions ? "Using multiple DRM Sessions. One for each track." : "Using a single DRM Sessions for all tracks.");
            return this.drmSession;
        } catch (DrmSessionException e) {
            // A session that cannot be created becomes PlayerError(2, 13), with the cause
            // attached.
            throw new PlayerError(2, 13, null, e);
        }
    }

    @Override
    public boolean isSupported(TrackRendererFactory.TrackType type, DrmConfiguration drmConfiguration) {
        // Only audio and video tracks, a non-null configuration and platform Wiseplay support
        // qualify; audio then checks fallbackDrmScheme, and video checks the main drmScheme.
        if (!(type == TrackRendererFactory.TrackType.Audio || type == TrackRendererFactory.TrackType.Video)) {
            return false;
        }
        if (drmConfiguration == null) {
            return false;
        }
        if (!DrmUtils.isSupported(DrmScheme.Wiseplay)) {
            return false;
        }
        if (type == TrackRendererFactory.TrackType.Audio) {
            return drmConfiguration.fallbackDrmScheme == DrmScheme.Wiseplay;
        }
        return drmConfiguration.drmScheme == DrmScheme.Wiseplay;
    }

    @Override
    public boolean isPrimary() {
        return true;
    }
}
