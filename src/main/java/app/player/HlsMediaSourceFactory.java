/*
 * SourceFactory for content type 1 that builds an HLS media source and its renderers.
 * createMediaSource routes the controller's data source factories 0 and 1 through
 * ChunkSourceSelector, applies the default extractor factory and the segment retry policy, sets an
 * optional live target offset, and registers a MediaSourceEventForwarder on the controller's
 * handler. createSources returns video, audio and subtitle renderers from TrackBuilderSelector,
 * followed by a metadata renderer.
 */
package app.player;

import android.net.Uri;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.ArrayList;
import java.util.List;

import drm.DrmConfiguration;
import player.PlayerError;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSourceFactory implements SourceFactory {
    // Picks the manifest data source for type 4 and the media data source otherwise.
    public static class ChunkSourceSelector implements com.google.android.exoplayer2.source.hls.HlsDataSourceFactory {

        public final DataSource.Factory manifestFactory;

        public final DataSource.Factory mediaFactory;

        @Override
        public com.google.android.exoplayer2.upstream.DataSource createDataSource(int i) {
            DataSource.Factory chunkFactory;
            DataSource.Factory dataSourceFactory = this.manifestFactory;
            if (i == 4) {
                chunkFactory = dataSourceFactory;
            } else {
                chunkFactory = this.mediaFactory;
            }
            return chunkFactory.createDataSource();
        }

        public ChunkSourceSelector(DataSource.Factory dataSourceFactory, DataSource.Factory dataSourceFactory2) {
            this.manifestFactory = dataSourceFactory;
            this.mediaFactory = dataSourceFactory2;
        }
    }
    @Override // app.player.SourceFactory
    public boolean isSupported(int i, DrmConfiguration drmConfiguration) {
        // Only content type 1 is accepted; the DRM configuration is not consulted.
        return i == 1;
    }

    @Override // app.player.SourceFactory
    public List<TrackRendererFactory.RendererResult> createSources(PlayerController playerController, DrmConfiguration drmConfiguration) throws PlayerError {
        TrackBuilderSelector trackBuilderSelector = new TrackBuilderSelector();
        ArrayList<TrackRendererFactory.RendererResult> arrayList = new ArrayList<>();
        // Results are added in a fixed order: video, audio, subtitle, then metadata.
        arrayList.add(trackBuilderSelector.build(playerController, drmConfiguration, TrackRendererFactory.TrackType.Video));
        arrayList.add(trackBuilderSelector.build(playerController, drmConfiguration, TrackRendererFactory.TrackType.Audio));
        arrayList.add(trackBuilderSelector.build(playerController, drmConfiguration, TrackRendererFactory.TrackType.Subtitle));
        // The metadata renderer's result carries null as its second value, and its output goes to
        // a WeakPlayerListener wrapping the controller, on the looper of the controller's handler.
        arrayList.add(new TrackRendererFactory.RendererResult(new com.google.android.exoplayer2.metadata.MetadataRenderer(new WeakPlayerListener(playerController), playerController.handler.getLooper()), null));
        return arrayList;
    }

    @Override // app.player.SourceFactory
    public com.google.android.exoplayer2.source.MediaSource createMediaSource(PlayerConfig playerConfig, PlayerController playerController) {
        // Factory 0 becomes manifestFactory and factory 1 mediaFactory of the selector.
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(new ChunkSourceSelector(playerController.createDataSource(0), playerController.createDataSource(1)));
        com.google.android.exoplayer2.source.hls.HlsExtractorFactory playlistParserFactory = com.google.android.exoplayer2.source.hls.HlsExtractorFactory.DEFAULT;
        // ExoPlayer 2.14's HLS factory takes one error policy (the media one), no tail segment
        // index or playlist update settings; the live latency is the media item's live target
        // offset, and the start position (positionToPlay) is the player's.
        factory.setExtractorFactory(playlistParserFactory);
        // The segment retry settings from the network configuration become the one load error
        // policy of the factory.
        com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy mediaErrorHandler = playerController.getNetworkConfig().segmentsRetryConfiguration.toPolicy();
        factory.setLoadErrorHandlingPolicy(mediaErrorHandler);
        com.google.android.exoplayer2.MediaItem.Builder item = new com.google.android.exoplayer2.MediaItem.Builder().setUri(Uri.parse(playerConfig.url));
        // The live target offset is set only when a live configuration exists with a positive
        // latency; otherwise the media item keeps its default.
        if (playerConfig.liveConfiguration != null && playerConfig.liveConfiguration.liveEdgeLatencyMs > 0) {
            item.setLiveTargetOffsetMs(playerConfig.liveConfiguration.liveEdgeLatencyMs);
        }
        HlsMediaSource mediaSource = factory.createMediaSource(item.build());
        // Source events are delivered on the controller's handler to the forwarder.
        mediaSource.addEventListener(playerController.handler, new MediaSourceEventForwarder(playerController));
        return mediaSource;
    }
}
