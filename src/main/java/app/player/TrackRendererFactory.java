/*
 * Defines how renderers are supplied: create returns a RendererProvider, whose isSupported tells
 * whether it can handle a track type under a given DRM configuration. Its createRenderer either
 * returns the renderer with an optional track id in a RendererResult or throws PlayerError.
 */
package app.player;

import com.google.android.exoplayer2.Renderer;
import drm.DrmConfiguration;
import player.PlayerError;

public interface TrackRendererFactory {

    final class RendererResult {
        public final Renderer renderer;
        public final Integer trackId;

        public RendererResult(Renderer renderer, Integer trackId) {
            this.renderer = renderer;
            this.trackId = trackId;
        }
    }

    interface RendererProvider {
        RendererResult createRenderer(TrackType trackType, PlayerController playerController, DrmConfiguration drmConfig) throws PlayerError;

        boolean isPrimary();

        boolean isSupported(TrackType trackType, DrmConfiguration drmConfig);
    }

    enum TrackType {
        Video,
        Audio,
        Subtitle,
        DtsAudio,
        Other
    }

    RendererProvider create();
}
