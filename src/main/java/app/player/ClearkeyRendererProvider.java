/*
 * Renderer provider for ClearKey-protected audio and video. It accepts a track only when a DRM
 * config is present, the platform supports ClearKey and the config resolves to ClearKey. Every
 * renderer it creates shares one lazily built ClearKeySessionManager.
 */
package app.player;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import drm.DrmConfiguration;
import drm.DrmScheme;
import drm.DrmUtils;

public class ClearkeyRendererProvider extends BaseRendererFactory {
    /**
     * Null until the first createChunkSource call. After that the same manager is returned, even
     * if a later call passes a different controller or DRM config.
     */
    public DrmSessionManager chunkSource;

    @Override
    public boolean isPrimary() {
        return false;
    }

    @Override
    public DrmSessionManager createChunkSource(PlayerController controller, DrmConfiguration drmConfig, TrackRendererFactory.TrackType type) {
        if (this.chunkSource == null) {
            this.chunkSource = new ClearKeySessionManager(controller, drmConfig);
        }

        return this.chunkSource;
    }

    @Override
    public boolean isSupported(TrackRendererFactory.TrackType type, DrmConfiguration drmConfig) {
        if (type == TrackRendererFactory.TrackType.Audio || type == TrackRendererFactory.TrackType.Video) {
            if (drmConfig == null) {
                return false;
            } else if (!DrmUtils.isSupported(DrmScheme.Clearkey)) {
                return false;
            } else {
                boolean supported = false;
                // Audio resolves the scheme with fallback while video uses the plain resolution,
                // so the two tracks can reach different answers for the same config.
                if (type == TrackRendererFactory.TrackType.Audio) {
                    if (drmConfig.resolveDrmSchemeWithFallback() == DrmScheme.Clearkey) {
                        supported = true;
                    }
                } else if (drmConfig.resolveDrmScheme() == DrmScheme.Clearkey) {
                    supported = true;
                }

                return supported;
            }
        } else {
            return false;
        }
    }
}
