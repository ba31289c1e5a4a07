/*
 * Supplies DASH playback to the player: isSupported accepts only content type 0, createSources
 * builds the renderer list, and createMediaSource turns a PlayerConfig into a DashMediaSource. The
 * media source reads live settings from playerConfig.liveConfiguration and the manifest update
 * floor from the controller's liveConfig. It uses two data sources from the controller, 1 for
 * segments and 0 for the manifest. It also applies the segment retry policy, an MpdManifestParser
 * and the controller's video DRM session when there is one, and forwards source events on the
 * controller's handler. It may also set the controller's shared dataSourceFactory.
 */
package app.player;

import android.net.Uri;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.source.dash.DashMediaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import drm.DrmConfiguration;
import player.PlayerError;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Assertions;

/**
 * Create DASH player
 */
public final class DashSourceFactory implements SourceFactory {

    public DashSourceFactory() {
    }

    @Override
    public boolean isSupported(int type, DrmConfiguration drmConfig) {
        // The DRM configuration plays no part here, so any DRM setup is accepted as long as the
        // type is 0.
        return type == 0;
    }

    @Override
    public List<TrackRendererFactory.RendererResult> createSources(
            PlayerController playerController, DrmConfiguration configuration) throws PlayerError {

        TrackBuilderSelector rendererFactory = new TrackBuilderSelector();
        // The returned list keeps a fixed order: index 0 video, 1 audio, 2 subtitle, 3 metadata.
        ArrayList<TrackRendererFactory.RendererResult> results = new ArrayList<>();

        TrackRendererFactory.RendererResult videoResult = rendererFactory.createRenderer(playerController, configuration, TrackRendererFactory.TrackType.Video);
        results.add(videoResult);

        TrackRendererFactory.RendererResult audioResult = rendererFactory.createRenderer(playerController, configuration, TrackRendererFactory.TrackType.Audio);
        results.add(audioResult);

        TrackRendererFactory.RendererResult subtitleResult = rendererFactory.createRenderer(playerController, configuration, TrackRendererFactory.TrackType.Subtitle);
        results.add(subtitleResult);

        // The output holds the controller through a WeakPlayerListener, so this renderer does not
        // keep the controller reachable. Metadata is delivered on the looper of the controller's
        // handler.
        MetadataRenderer renderer = new MetadataRenderer(new WeakPlayerListener(playerController), playerController.handler.getLooper());
        results.add(new TrackRendererFactory.RendererResult(renderer, null));

        return results;
    }

    @Override
    public MediaSource createMediaSource(PlayerConfig playerConfig, PlayerController playerController) {
        // DASH specific:
        int latencyMs = playerConfig.liveConfiguration != null ? playerConfig.liveConfiguration.liveEdgeLatencyMs : -1;
        boolean mergeVideoTracks = playerConfig.mergeVideoTracks;
        boolean snapToSegmentStart = playerConfig.liveConfiguration == null || playerConfig.liveConfiguration.snapToSegmentStart;
        // Without a live configuration the offset is 0, and this value goes to the manifest parser
        // below.
        long availabilityTimeOffsetMs = playerConfig.liveConfiguration != null ? playerConfig.liveConfiguration.availabilityOffsetMs : 0;
        long minLiveManifestUpdate = playerConfig.liveConfiguration != null ? playerConfig.liveConfiguration.timesyncSafetyMs : 0;

        // Segments are read through the controller's data source 1, while data source 0 below
        // serves the manifest.
        com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory chunkSourceFactory =
                new com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory(playerController.createDataSource(1));

        // ExoPlayer 2.14's factory has no segment snapping, manifest update floor, UTC timing
        // override or per-track DRM: one error policy (the segments') and one DRM session manager.
        DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(chunkSourceFactory,
                playerController.createDataSource(0));
        // The policy is set on the factory, so it governs every load the resulting source makes,
        // manifest loads included.
        LoadErrorHandlingPolicy primaryErrorHandler = playerController.getNetworkConfig().segmentsRetryConfiguration.toPolicy();
        dashFactory.setLoadErrorHandlingPolicy(primaryErrorHandler);

        // The HTTP factory is filled in from PlayerSDK.httpFactory on first use and stored on the
        // controller, so later calls reuse it.
        if (playerController.dataSourceFactory == null) {
            playerController.dataSourceFactory = PlayerSDK.httpFactory;
        }
        HttpDataSource.Factory httpFactory = playerController.dataSourceFactory;
        // Throws NullPointerException when both the controller's factory and PlayerSDK.httpFactory
        // are null, so no source is built in that case.
        Objects.requireNonNull(httpFactory);

        // The update floor comes from the controller's liveConfig, not from playerConfig, unlike
        // the offsets read above.
        long minUpdate = playerController.liveConfig.minManifestUpdateMs;
        List<TrackRendererFactory> renderers = PlayerSDK.renderers;

        MpdManifestParser parser = new MpdManifestParser(
                false,
                mergeVideoTracks,
                minUpdate,
                availabilityTimeOffsetMs);

        dashFactory.setManifestParser(parser);
        // The start position (positionToPlay) is the player's; the live latency is the media
        // item's live target offset (auto: ExoPlayer's default).
        com.google.android.exoplayer2.drm.DrmSessionManager session = playerController.findDrmSession(TrackRendererFactory.TrackType.Video);
        // With no video DRM session the factory keeps its own default manager, so clear content
        // needs no session.
        if (session != null) {
            dashFactory.setDrmSessionManager(session);
        }
        MediaItem.Builder item = new MediaItem.Builder().setUri(Uri.parse(playerConfig.url));
        // -1 means there was no liveConfiguration. For example, liveEdgeLatencyMs 3000 sets a 3000
        // ms target offset. A configured value of -1 is treated the same as having none.
        if (latencyMs != -1) {
            item.setLiveTargetOffsetMs(latencyMs);
        }
        DashMediaSource source = dashFactory.createMediaSource(item.build());
        // MediaSourceEventForwarder receives load events on the controller's handler thread.
        source.addEventListener(playerController.handler, new MediaSourceEventForwarder(playerController));
        return source;
    }
}
