/*
 * Builds a Smooth Streaming media source for the player and lists the renderers such a source
 * uses. The chunk source reads through the player's data source factory 1 and the manifest through
 * factory 0. Load errors follow the segment retry policy, and media source events are forwarded to
 * the player on its handler.
 */
package app.player;

import android.net.Uri;

import player.PlayerError;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.Assertions;
import drm.DrmConfiguration;

import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import java.util.ArrayList;
import java.util.List;

public class SmoothStreamingSourceBuilder implements SourceFactory {
    @Override
    public MediaSource createMediaSource(PlayerConfig config, PlayerController player) {
        SsMediaSource.Factory factory = new SsMediaSource.Factory(
                new DefaultSsChunkSource.Factory(player.getDataSourceFactory(1)), player.getDataSourceFactory(0));
        LoadErrorHandlingPolicy segmentPolicy = player.getNetworkConfiguration().segmentsRetryConfiguration.toPolicy();
        // ExoPlayer 2.14 takes one policy for the manifest and the segments: the segments' one.
        factory.setLoadErrorHandlingPolicy(segmentPolicy);

        // ExoPlayer's C.TIME_UNSET value, kept unless the config has a liveConfiguration; in that
        // case its liveEdgeLatencyMs becomes the live presentation delay.
        long edgeMs = -9223372036854775807L;
        if (config.liveConfiguration != null) {
            edgeMs = config.liveConfiguration.liveEdgeLatencyMs;
        }

        factory.setLivePresentationDelayMs(edgeMs);
        // The start position (positionToPlay) is the player's: PlayerController starts there.

        SsMediaSource sourceHolder = factory.createMediaSource(Uri.parse(config.url));
        // Events arrive on player.handler, through a MediaSourceEventForwarder bound to the
        // player.
        sourceHolder.addEventListener(player.handler, new MediaSourceEventForwarder(player));
        return sourceHolder;
    }

    @Override
    public List<TrackRendererFactory.RendererResult> createSources(PlayerController player, DrmConfiguration drmConfiguration) throws PlayerError {
        // Results come in Video, Audio, Subtitle order, with one builder call per type.
        TrackBuilderSelector selector = new TrackBuilderSelector();
        ArrayList<TrackRendererFactory.RendererResult> list = new ArrayList<TrackRendererFactory.RendererResult>();
        list.add(selector.build(player, drmConfiguration, TrackRendererFactory.TrackType.Video));
        list.add(selector.build(player, drmConfiguration, TrackRendererFactory.TrackType.Audio));
        list.add(selector.build(player, drmConfiguration, TrackRendererFactory.TrackType.Subtitle));
        return list;
    }

    @Override
    public boolean isSupported(int playerType, DrmConfiguration drmConfiguration) {
        // Only player type 2 is accepted; the DRM configuration plays no part.
        return playerType == 2;
    }
}
