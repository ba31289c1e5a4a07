/*
 * Picks a renderer provider for a track type and DRM configuration and asks it for a renderer. The
 * providers are created once, on first use, from the factories in PlayerSDK.renderers. A
 * supporting primary provider is preferred over a supporting secondary one. When no provider fits
 * or creation fails, select throws a PlayerError naming the type and the DRM configuration.
 */
package app.player;

import com.branovex.android.PlayerSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import v3.Logger;
import drm.DrmConfiguration;

public class TrackBuilderSelector {
    public List<TrackRendererFactory.RendererProvider> builders;

    public TrackBuilderSelector() {

    }

    /** Same as select, with the arguments in the order the DASH factory passes them. */
    public TrackRendererFactory.RendererResult createRenderer(PlayerController controller, DrmConfiguration drmConfig, TrackRendererFactory.TrackType type) throws player.PlayerError {
        return select(controller, drmConfig, type);
    }

    /** Same as select. */
    public TrackRendererFactory.RendererResult build(PlayerController controller, DrmConfiguration drmConfig, TrackRendererFactory.TrackType type) throws player.PlayerError {
        return select(controller, drmConfig, type);
    }

    public TrackRendererFactory.RendererResult select(PlayerController controller, DrmConfiguration drmConfig, TrackRendererFactory.TrackType type) throws player.PlayerError {
        // The provider list is built on the first call only; factories added to
        // PlayerSDK.renderers later are not picked up.
        if (builders == null) {
            builders = new ArrayList<TrackRendererFactory.RendererProvider>();
            List<TrackRendererFactory> factories = PlayerSDK.renderers;
            List<TrackRendererFactory> unmodifiableFactories = Collections.unmodifiableList(factories);
            for (TrackRendererFactory each : unmodifiableFactories) {
                builders.add(each.create());
            }
        }
        TrackRendererFactory.RendererProvider provider = null;
        TrackRendererFactory.RendererProvider secondaryProvider = null;
        // Among supporting providers the last primary one wins, and the last secondary one is kept
        // only as a fallback; with A secondary, B primary and C secondary all supporting the type,
        // B is used.
        for (TrackRendererFactory.RendererProvider each : builders) {
            if (each.isSupported(type, drmConfig)) {
                if (each.isPrimary()) {
                    provider = each;
                    continue;
                } else {
                    secondaryProvider = each;
                }
            }
        }

        if (provider == null){
            provider = secondaryProvider;
        }
        TrackRendererFactory.RendererResult renderer = null;
        if (provider != null) {
            try {
                renderer = provider.createRenderer(type, controller, drmConfig);
            } catch (player.PlayerError e) {
                Logger.log(5, "BasePlayerModelBuilder", "Unable to create track renderer for builder " + provider + " with drm configuration " + drmConfig + ": " + e.getMessage(), e);
            }
        }
        if (renderer != null) {
            return renderer;
        } else {
            // The message mentions the DRM configuration only when one was given.
            String msg2 = drmConfig == null ? "No builder to playback type " + type + " was found!" : "No builder to playback type " + type + " with DRM configuration " + drmConfig + " was found!";
            throw new player.PlayerError(2, 9, msg2, null);
        }
    }
}
