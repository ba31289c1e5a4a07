/*
 * Builds ExoPlayer renderers one track at a time. createRenderer first asks the subclass, through
 * isSupported, whether it handles the track type and DRM setup, then gets a DrmSessionManager from
 * the subclass's createChunkSource. It then builds a video renderer for ordinal 0 or an audio
 * renderer for ordinal 1, whose audio sink takes its capabilities from a shared HdmiAudioMonitor.
 * Both branches read the controller's context, handler, listeners, codec selector and player
 * config, and use static PlayerSDK defaults when the config is null. Subclasses supply only the
 * support check and the session manager.
 */
package app.player;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.branovex.android.PlayerSDK;

import codec.BufferDefaults;
import player.PlayerError;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import drm.DrmConfiguration;

public abstract class BaseRendererFactory implements TrackRendererFactory.RendererProvider {
    public BaseRendererFactory() {
    }

    /**
     * Throws PlayerError with codes 2 and 12 when the device SDK level is below requiredApi, and
     * passes when the two are equal. For requiredApi 23 on SDK 21 the message reads "Expected
     * Android API 23 but found 21".
     */
    public void checkApiLevel(int requiredApi) throws PlayerError {
        int currentApi = Build.VERSION.SDK_INT;
        if (currentApi < requiredApi) {
            throw new PlayerError(2, 12, "Expected Android API " + requiredApi + " but found " + currentApi, null);
        }
    }

    @Override
    public abstract boolean isSupported(TrackRendererFactory.TrackType type, DrmConfiguration drmConfig);

    @Override
    public TrackRendererFactory.RendererResult createRenderer(TrackRendererFactory.TrackType type, PlayerController controller, DrmConfiguration drmConfig) throws PlayerError {
        // An unsupported type or DRM setup skips both branches and returns null. Any type whose
        // ordinal is neither 0 nor 1 also returns null.
        if (isSupported(type, drmConfig)) {
            // This call happens before the branch, so it runs for audio and video alike. A
            // subclass that caches its manager hands back the same one for both tracks.
            DrmSessionManager chunkSource = this.createChunkSource(controller, drmConfig, type);
            int ordinal = type.ordinal();
            if (ordinal == 0) {
                Context context = controller.context;
                MediaCodecSelector trackSelectionParams = controller.getTrackSelectionParams();
                Handler handler = controller.handler;
                PlayerListeners listeners = controller.listeners;
                EventRelay eventRelay = new EventRelay(listeners);
                PlayerConfig config = controller.buildPlayerConfig();

                boolean pushBlackScreen;
                boolean feedAligned;
                // A missing config or a missing buffer configuration leaves black-screen pushing
                // off and treats the feed as aligned.
                if (config != null) {
                    pushBlackScreen = config.pushBlackScreenOnDispose;
                    BufferConfiguration buffer = config.bufferConfiguration;
                    if (buffer != null) {
                        feedAligned = buffer.videoFeedAlignedWithAudio;
                    } else {
                        feedAligned = true;
                    }
                } else {
                    pushBlackScreen = false;
                    feedAligned = true;
                }

                MediaCodecAdapter.Factory lc = BufferDefaults.forVideo();
                // True when there is no DRM config, or when the config allows multiple sessions.
                boolean preferCodec = drmConfig == null || drmConfig.multiSession;
                // Decoder fallback flags come from the config when there is one, and otherwise
                // from the static PlayerSDK defaults.
                boolean fallback = config == null ? PlayerSDK.videoDecoderFallback : config.videoDecoderFallback;
                boolean unsecureFallback = config == null ? PlayerSDK.unsecureDecoderFallback : config.unsecureDecoderFallback;
                // The session manager is handed to the video renderer, and RendererResult's second
                // slot stays null on this path.
                MediaCodecRenderer renderer = new PlayerVideoRenderer(context, lc, trackSelectionParams, 5000L, chunkSource,
                        preferCodec, handler, eventRelay, 50, pushBlackScreen, fallback, unsecureFallback);
                return new TrackRendererFactory.RendererResult(renderer, null);
            }
            if (ordinal == 1) {
                Context context2 = controller.context;
                MediaCodecSelector trackSelectionParams2 = controller.getTrackSelectionParams();
                Handler handler2 = controller.handler;
                PlayerListeners listeners2 = controller.listeners;
                PlaybackEventRelay playbackEventRelay = new PlaybackEventRelay(listeners2);
                PlayerConfig config2 = controller.buildPlayerConfig();
                boolean feedAligned2;
                if (config2 != null) {
                    BufferConfiguration buffer = config2.bufferConfiguration;
                    if (buffer != null) {
                        feedAligned2 = buffer.audioFeedAlignedWithVideo;
                    } else {
                        feedAligned2 = true;
                    }
                } else {
                    feedAligned2 = true;
                }

                MediaCodecAdapter.Factory lc2 = BufferDefaults.forAudio();
                boolean preferCodec = drmConfig == null || drmConfig.multiSession;
                boolean fallback = config2 == null ? PlayerSDK.audioDecoderFallback : config2.audioDecoderFallback;
                // Shared monitor instance, created on first use
                if (HdmiAudioMonitor.instance == null) {
                    // The monitor keeps the context of whichever controller first builds an audio
                    // renderer.
                    HdmiAudioMonitor.instance = new HdmiAudioMonitor(context2);
                }
                AudioCapabilities cache = HdmiAudioMonitor.instance.hdmiState;
                // No custom audio processors are supplied to the sink.
                AudioProcessor[] extractors = new AudioProcessor[0];
                DefaultAudioSink sf = new DefaultAudioSink(cache, extractors);

                // ExoPlayer 2.14 renderers take no DRM: the media source gets the session manager.
                MediaCodecRenderer renderer = new MediaCodecAudioRenderer(context2, lc2, trackSelectionParams2,
                        fallback, handler2, playbackEventRelay, sf);
                return new TrackRendererFactory.RendererResult(renderer, null);
            }
        }
        return null;
    }

    /**
     * Returns the DRM session manager for the track. createRenderer calls it only after
     * isSupported has returned true.
     */
    public abstract DrmSessionManager createChunkSource(PlayerController controller, DrmConfiguration drmConfig, TrackRendererFactory.TrackType type) throws PlayerError;
}
