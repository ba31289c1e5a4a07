package app.player;

import android.net.Uri;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.source.dash.DashMediaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.android.exoplayer2.source.MediaSource;
import drm.DrmConfiguration;
import player.drmsession.Session;
import player.PlayerError;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import player.timing.UtcTimingSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Assertions;

/**
 * Create DASH player
 */
public final class DashSourceFactory implements SourceFactory {

    /**
     * Holds no state, so one instance can serve any number of players.
     */
    public DashSourceFactory() {
    }

    /**
     * Only content type 0 is handled; the DRM configuration does not affect the answer.
     */
    @Override
    public boolean isSupported(int type, DrmConfiguration drmConfig) {
        return type == 0;
    }

    /**
     * Renderer results come back in a fixed order: video, audio, subtitle, then metadata.
     */
    @Override
    public List<RendererFactory.RendererResult> createSources(
            PlayerController playerController, DrmConfiguration configuration) throws PlayerError {

        BackButtonBinding rendererFactory = new BackButtonBinding();
        ArrayList<RendererFactory.RendererResult> results = new ArrayList<>();

        RendererFactory.RendererResult videoResult = rendererFactory.createRenderer(playerController, configuration, RendererFactory.TrackType.Video);
        results.add(videoResult);

        RendererFactory.RendererResult audioResult = rendererFactory.createRenderer(playerController, configuration, RendererFactory.TrackType.Audio);
        results.add(audioResult);

        RendererFactory.RendererResult subtitleResult = rendererFactory.createRenderer(playerController, configuration, RendererFactory.TrackType.Subtitle);
        results.add(subtitleResult);

        // The metadata output holds the controller weakly and runs on the controller's handler
        // looper, so this renderer does not keep the controller alive.
        MetadataRenderer renderer = new MetadataRenderer(new WeakPlayerListener(playerController), playerController.handler.getLooper());
        // Metadata has no second component, so null is passed alongside the renderer.
        results.add(new RendererFactory.RendererResult(renderer, null));

        return results;
    }

    @Override
    public MediaSource createMediaSource(PlayerConfig playerConfig, PlayerController playerController) {
        // DASH specific:
        int latencyMs = playerConfig.liveConfiguration != null ? playerConfig.liveConfiguration.liveEdgeLatencyMs : -1;
        boolean mergeVideoTracks = playerConfig.mergeVideoTracks;
        // Without a live configuration, snapping to the segment start stays on and both offsets
        // below are 0.
        boolean snapToSegmentStart = playerConfig.liveConfiguration == null || playerConfig.liveConfiguration.snapToSegmentStart;
        long availabilityTimeOffsetMs = playerConfig.liveConfiguration != null ? playerConfig.liveConfiguration.availabilityOffsetMs : 0;
        long minLiveManifestUpdate = playerConfig.liveConfiguration != null ? playerConfig.liveConfiguration.timesyncSafetyMs : 0;

        com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory chunkSourceFactory =
                new com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory(playerController.createDataSource(1));

        DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(chunkSourceFactory,
                playerController.createDataSource(0),
                snapToSegmentStart,
                minLiveManifestUpdate);

        // Every write to dashFactory below comes after Checks.checkState(!dashFactory.m); keep
        // that check in front of any new write.
        LoadErrorHandlingPolicy primaryErrorHandler = playerController.getNetworkConfig().primaryLoadErrorHandler.create();
        Assertions.checkState(!dashFactory.m);
        dashFactory.h = primaryErrorHandler;
        LoadErrorHandlingPolicy secondaryErrorHandler = playerController.getNetworkConfig().secondaryLoadErrorHandler.create();
        Assertions.checkState(!dashFactory.m);
        dashFactory.g = secondaryErrorHandler;

        // The HTTP factory is filled in from PlayerSDK.y on first use and stored on the
        // controller, so later calls reuse it.
        if (playerController.dataSourceFactory == null) {
            playerController.dataSourceFactory = PlayerSDK.httpFactory;
        }
        HttpDataSource.Factory httpFactory = playerController.dataSourceFactory;
        Objects.requireNonNull(httpFactory);
        dashFactory.j = httpFactory;

        // With a configured latency the value is used and l is true. Otherwise k is 30 * 1000 =
        // 30000 ms and l is false.
        if (latencyMs != -1) {
            Assertions.checkState(!dashFactory.m);
            dashFactory.k = latencyMs;
            dashFactory.l = true;
        } else {
            // Auto latency
            Assertions.checkState(!dashFactory.m);
            dashFactory.k = 30 * 1000L;
            dashFactory.l = false;
        }

        long minUpdate = playerController.liveConfig.minManifestUpdateMs;
        List<RendererFactory> renderers = PlayerSDK.a;

        MpdManifestParser parser = new MpdManifestParser(
                false,
                mergeVideoTracks,
                minUpdate,
                availabilityTimeOffsetMs);

        Assertions.checkState(!dashFactory.m);
        dashFactory.e = parser;
        LiveConfiguration liveConfiguration = playerConfig.liveConfiguration;
        // UTC timing and manifest notification are only set up for live configurations; otherwise
        // they keep the factory defaults.
        if (liveConfiguration != null) {
            DrmConfig utcTiming = liveConfiguration.utcTiming;
            if (utcTiming != null) {
                UtcTimingSource keyProvider = new UtcTimingSource(utcTiming.scheme, utcTiming.value, 2);
                Assertions.checkState(!dashFactory.m);
                dashFactory.n = keyProvider;
                dashFactory.o = utcTiming.overrideTiming;
            }
            // Zero or negative intervals leave the factory default in place.
            if (liveConfiguration.notifyManifestIntervalMs > 0) {
                Assertions.checkState(!dashFactory.m);
                dashFactory.x = liveConfiguration.notifyManifestIntervalMs;
            }
        }

        Assertions.checkState(!dashFactory.m);
        dashFactory.v = playerConfig.clipPeriods;
        Assertions.checkState(!dashFactory.m);
        dashFactory.t = playerConfig.forceInStreamDrmInitData;
        Assertions.checkState(!dashFactory.m);
        dashFactory.w = false;
        Assertions.checkState(!dashFactory.m);
        dashFactory.s = playerConfig.everyFrameIsSyncFrame;
        // A position of 0 is treated as "not set" and leaves the factory default in place.
        if (playerConfig.positionToPlay != 0) {
            Assertions.checkState(!dashFactory.m);
            dashFactory.u = playerConfig.positionToPlay;
        }

        // When the controller has no session for a track type, Session.DEFAULT is used, so c and d
        // are never null.
        Session session = playerController.findDrmSession(RendererFactory.TrackType.Video);
        Assertions.checkState(!dashFactory.m);
        dashFactory.c = session == null ? Session.DEFAULT : session;
        session = playerController.findDrmSession(RendererFactory.TrackType.Audio);
        Assertions.checkState(!dashFactory.m);
        dashFactory.d = session == null ? Session.DEFAULT : session;

        DashMediaSource source = dashFactory.createMediaSource(Uri.parse(playerConfig.url));
        // The event forwarder is attached after the source exists, and events arrive on the
        // controller's handler.
        source.addEventListener(playerController.handler, new MediaSourceEventForwarder(playerController));
        return source;
    }
}
