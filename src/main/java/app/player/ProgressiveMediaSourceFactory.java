/*
 * SourceFactory for content type 3 that builds a progressive media source from the controller's
 * data source factory 1 and the default extractors. The segment retry configuration supplies the
 * load error policy, and LoadErrorReporter, registered on the controller's handler, turns each
 * load error reported to it into a PlayerError dispatched through the controller's listeners while
 * ignoring every other source event. createSources returns the video, audio and subtitle renderers
 * from TrackBuilderSelector, without the metadata renderer the HLS factory adds.
 */
package app.player;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import drm.DrmConfiguration;
import player.PlayerError;
import player.datasource.DataSourceFactory;

public final class ProgressiveMediaSourceFactory implements SourceFactory {

    /**
     * Inner class, so each instance also refers to its enclosing factory; only onLoadError has a
     * body.
     */
    public class LoadErrorReporter implements com.google.android.exoplayer2.source.MediaSourceEventListener {
        public final PlayerController context;

        public LoadErrorReporter(PlayerController playerController) {
            this.context = playerController;
        }

        public void onMediaPeriodCreated(int i, com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId) {
        }

        @Override
        public void onLoadStarted(int i, com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId, com.google.android.exoplayer2.source.LoadEventInfo loadEventInfo, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData) {
        }

        @Override
        public void onLoadCompleted(int i, com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId, com.google.android.exoplayer2.source.LoadEventInfo loadEventInfo, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData) {
        }

        @Override
        public void onLoadCanceled(int i, com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId, com.google.android.exoplayer2.source.LoadEventInfo loadEventInfo, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData) {
        }

        // Load failures are reported to the player as errors.
        @Override
        public void onLoadError(int i, com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId, com.google.android.exoplayer2.source.LoadEventInfo loadEventInfo, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData, IOException iOException, boolean z) {
            // Every load error becomes PlayerError(1, 16, message, null, null), whatever z, the
            // flag that tells whether the load was canceled; the exception message is passed as it
            // is.
            this.context.listeners.dispatchError(new PlayerError(1, 16, iOException.getMessage(), null, null));
        }

        @Override
        public void onUpstreamDiscarded(int i, com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData) {
        }

        @Override
        public void onDownstreamFormatChanged(int i, com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData) {
        }

        public void onMediaPeriodReleased(int i, com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId) {
        }

        public void onReadingStarted(int i, com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId) {
        }
    }

    @Override // app.player.SourceFactory
    public com.google.android.exoplayer2.source.MediaSource createMediaSource(PlayerConfig playerConfig, PlayerController playerController) {
        // Factory 1 serves every load of the progressive source.
        com.google.android.exoplayer2.upstream.DataSource.Factory createDataSource = playerController.createDataSource(1);
        com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
        com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy loadErrorHandler = playerController.getNetworkConfig().segmentsRetryConfiguration.toPolicy();
        long positionToPlay = playerConfig.positionToPlay;
        // The start position (positionToPlay) is the player's: PlayerController starts there.
        com.google.android.exoplayer2.source.BaseMediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(createDataSource, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorHandler).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(playerConfig.url)));
        // The source built above stops to ask the load control whether to continue after every
        // 1,048,576 loaded bytes (1 MiB); its events reach LoadErrorReporter on the controller's
        // handler.
        mediaSource.addEventListener(playerController.handler, new LoadErrorReporter(playerController));
        return mediaSource;
    }

    @Override // app.player.SourceFactory
    public boolean isSupported(int i, DrmConfiguration drmConfiguration) {
        // Only content type 3 is accepted; the DRM configuration is not consulted.
        return i == 3;
    }

    @Override // app.player.SourceFactory
    public List<TrackRendererFactory.RendererResult> createSources(PlayerController playerController, DrmConfiguration drmConfiguration) throws PlayerError {
        // Same renderer order as the HLS factory, without the trailing metadata renderer.
        TrackBuilderSelector trackBuilderSelector = new TrackBuilderSelector();
        ArrayList<TrackRendererFactory.RendererResult> arrayList = new ArrayList<>();
        arrayList.add(trackBuilderSelector.build(playerController, drmConfiguration, TrackRendererFactory.TrackType.Video));
        arrayList.add(trackBuilderSelector.build(playerController, drmConfiguration, TrackRendererFactory.TrackType.Audio));
        arrayList.add(trackBuilderSelector.build(playerController, drmConfiguration, TrackRendererFactory.TrackType.Subtitle));
        return arrayList;
    }
}
