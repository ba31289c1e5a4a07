package app.player;

import android.net.Uri;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.ArrayList;
import java.util.List;

import drm.DrmConfiguration;
import player.PlayerError;
import player.datasource.DataSourceFactory;

/**
 * Source factory for content type 1. It builds video, audio and subtitle renderers plus a metadata
 * renderer.
 */
public final class HlsMediaSourceFactory implements SourceFactory {
    // Picks the manifest data source for type 4 and the media data source otherwise.
    public static class ChunkSourceSelector implements com.google.android.exoplayer2.source.hls.HlsDataSourceFactory {

        public final DataSourceFactory manifestFactory;

        public final DataSourceFactory mediaFactory;

        @Override
        public com.google.android.exoplayer2.upstream.DataSource createDataSource(int i) {
            DataSourceFactory chunkFactory;
            DataSourceFactory dataSourceFactory = this.manifestFactory;
            // Only type 4 goes to manifestFactory. Every other type, unknown ones included, uses
            // mediaFactory.
            if (i == 4) {
                chunkFactory = dataSourceFactory;
            } else {
                chunkFactory = this.mediaFactory;
            }
            return chunkFactory.create();
        }

        public ChunkSourceSelector(DataSourceFactory dataSourceFactory, DataSourceFactory dataSourceFactory2) {
            this.manifestFactory = dataSourceFactory;
            this.mediaFactory = dataSourceFactory2;
        }
    }
    @Override // app.player.SourceFactory
    public boolean isSupported(int i, DrmConfiguration drmConfiguration) {
        return i == 1;
    }

    @Override // app.player.SourceFactory
    public List<TrackRendererFactory.RendererResult> createSources(PlayerController playerController, DrmConfiguration drmConfiguration) throws PlayerError {
        TrackBuilderSelector trackBuilderSelector = new TrackBuilderSelector();
        ArrayList<TrackRendererFactory.RendererResult> arrayList = new ArrayList<>();
        arrayList.add(trackBuilderSelector.build(playerController, drmConfiguration, TrackRendererFactory.TrackType.Video));
        arrayList.add(trackBuilderSelector.build(playerController, drmConfiguration, TrackRendererFactory.TrackType.Audio));
        arrayList.add(trackBuilderSelector.build(playerController, drmConfiguration, TrackRendererFactory.TrackType.Subtitle));
        // The metadata renderer sends its output to MetadataOutputAdapter and uses the controller
        // handler's looper.
        arrayList.add(new TrackRendererFactory.RendererResult(new com.google.android.exoplayer2.metadata.MetadataRenderer(new MetadataOutputAdapter(playerController), playerController.handler.getLooper()), null));
        return arrayList;
    }

    @Override // app.player.SourceFactory
    public com.google.android.exoplayer2.source.MediaSource createMediaSource(PlayerConfig playerConfig, PlayerController playerController) {
        // Data source 0 serves type 4 requests and data source 1 serves all others.
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(new ChunkSourceSelector(playerController.createDataSource(0), playerController.createDataSource(1)));
        com.google.android.exoplayer2.source.hls.HlsExtractorFactory playlistParserFactory = com.google.android.exoplayer2.source.hls.HlsExtractorFactory.DEFAULT;
        // Every builder field is set right after the same p6.a_2.d(!factory.n) check. Keep new
        // settings in that form and before factory.a.
        com.google.android.exoplayer2.util.Assertions.checkState(!factory.n);
        factory.b = playlistParserFactory;
        com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy manifestErrorHandler = playerController.getNetworkConfig().manifestLoadErrorHandlerFactory.create();
        com.google.android.exoplayer2.util.Assertions.checkState(!factory.n);
        factory.j = manifestErrorHandler;
        com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy mediaErrorHandler = playerController.getNetworkConfig().mediaLoadErrorHandlerFactory.create();
        com.google.android.exoplayer2.util.Assertions.checkState(!factory.n);
        factory.k = mediaErrorHandler;
        // Tail segment index and live-edge latency are set only when the player config has a live
        // configuration. Otherwise the builder keeps its own values.
        if (playerConfig.liveConfiguration != null) {
            int tailSegmentIndex = playerConfig.liveConfiguration.tailSegmentIndex;
            com.google.android.exoplayer2.util.Assertions.checkState(!factory.n);
            factory.g = tailSegmentIndex;
            long liveEdgeLatencyMs = playerConfig.liveConfiguration.liveEdgeLatencyMs;
            com.google.android.exoplayer2.util.Assertions.checkState(!factory.n);
            factory.o = liveEdgeLatencyMs;
        }
        // Playlist update settings come from the controller's liveConfig and are applied on every
        // call. A null liveConfig throws NullPointerException.
        LiveConfiguration liveConfiguration = playerController.liveConfig;
        float playlistUpdateCoefficient = liveConfiguration.playlistUpdateCoefficient;
        boolean forcePlaylistUpdate = liveConfiguration.forcePlaylistUpdate;
        com.google.android.exoplayer2.util.Assertions.checkState(!factory.n);
        factory.h = playlistUpdateCoefficient;
        factory.i = forcePlaylistUpdate;
        long positionToPlay = playerConfig.positionToPlay;
        // A zero position leaves the builder's start position untouched.
        if (positionToPlay != 0) {
            com.google.android.exoplayer2.util.Assertions.checkState(!factory.n);
            factory.l = positionToPlay;
        }
        HlsMediaSource mediaSource = factory.createMediaSource(Uri.parse(playerConfig.url));
        mediaSource.addEventListener(playerController.handler, new MediaSourceEventForwarder(playerController));
        // The holder is created once per controller and reused by later sources, so its cached
        // bytes outlive a single source.
        if (playerController.viewHolder == null) {
            playerController.viewHolder = new InMemoryCacheDataSourceHolder();
        }
        // The holder must be an InMemoryCacheDataSourceHolder, because the adapter casts to that
        // type.
        mediaSource.B = playerController.viewHolder.cacheAdapter;
        return mediaSource;
    }
}
