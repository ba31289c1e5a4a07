/*
 * Contract for a streaming-format handler: isSupported decides by content type and DRM setup,
 * createSources builds renderers, and createMediaSource builds the MediaSource.
 */
package app.player;

import java.util.List;

import com.google.android.exoplayer2.source.MediaSource;
import drm.DrmConfiguration;
import player.PlayerError;

public interface SourceFactory {

    boolean isSupported(int type, DrmConfiguration drmConfig);

    /**
     * Create renderers
     */
    List<TrackRendererFactory.RendererResult> createSources(
            PlayerController chain, DrmConfiguration drmConfig) throws PlayerError;

    MediaSource createMediaSource(PlayerConfig config, PlayerController playerController);
}
