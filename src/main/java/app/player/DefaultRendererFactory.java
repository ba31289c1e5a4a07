/*
 * Supplies the default renderer provider, which builds ExoPlayer media-codec renderers for audio
 * and video tracks that have no DRM. createRenderer reads the context, handler, listeners, codec
 * selector and player config from the PlayerController. It wraps the listeners in an event relay
 * and passes all of it to a PlayerVideoRenderer or a MediaCodecAudioRenderer. When the config is
 * null, each setting taken from it falls back to a fixed value or a PlayerSDK static. The renderer
 * is returned in a RendererResult with no track id.
 */
package app.player;

import android.content.Context;
import android.os.Handler;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.branovex.android.PlayerSDK;
import drm.DrmConfiguration;
import codec.BufferDefaults;

public class DefaultRendererFactory implements TrackRendererFactory {

    /**
     * This is an inner class, so each provider keeps a reference to the factory that created it.
     * isSupported accepts exactly the cases createRenderer builds for, so a caller that checks
     * isSupported first never gets a null result.
     */
    public class DefaultRendererProvider implements RendererProvider {
        @Override
        public boolean isSupported(TrackType tType, DrmConfiguration drmConfiguration) {
            return (tType == TrackType.Audio || tType == TrackType.Video) && drmConfiguration == null;
        }

        @Override
        public RendererResult createRenderer(TrackType tType, PlayerController playerController, DrmConfiguration drmConfiguration) {
            Context context;
            RendererResult rendererResult = null;
            // Any other track type, or any non-null DRM configuration, leaves rendererResult null,
            // and that null is what the method returns.
            if ((tType == TrackType.Audio || tType == TrackType.Video) && drmConfiguration == null) {
                Handler mainHandler;
                PlayerListeners playerEventDispatcher;
                MediaCodecRenderer playerVideoRenderer;
                MediaCodecSelector catchupManager;
                boolean feedAligned;
                boolean decoderFallback;
                switch (tType) {
                    case Video:
                        boolean pushVideoFrameOnDispose;
                        boolean unsecureDecoderFallback;
                        context = playerController.context;
                        catchupManager = playerController.getTrackSelectionParams();
                        mainHandler = playerController.handler;
                        playerEventDispatcher = playerController.listeners;
                        EventRelay videoEventListener = new EventRelay(playerEventDispatcher);
                        // The config is built fresh for each renderer and may be null, in which
                        // case each setting below uses its fallback.
                        PlayerConfig playerConfig = playerController.buildPlayerConfig();
                        if (playerConfig != null) {
                            pushVideoFrameOnDispose = playerConfig.pushBlackScreenOnDispose;
                        } else {
                            pushVideoFrameOnDispose = false;
                        }
                        feedAligned = true;
                        if (playerConfig != null) {
                            BufferConfiguration bufferConfiguration = playerConfig.bufferConfiguration;
                            if (bufferConfiguration != null) {
                                feedAligned = bufferConfiguration.videoFeedAlignedWithAudio;
                            }
                        }
                        MediaCodecAdapter.Factory defaultLoadControl = BufferDefaults.videoDefaults();
                        // Decoder fallback settings come from the config when it exists and
                        // otherwise from the static PlayerSDK values; a config field wins even
                        // when it holds false.
                        if (playerConfig == null) {
                            decoderFallback = PlayerSDK.videoDecoderFallback;
                        } else {
                            decoderFallback = playerConfig.videoDecoderFallback;
                        }
                        if (playerConfig == null) {
                            unsecureDecoderFallback = PlayerSDK.unsecureDecoderFallback;
                        } else {
                            unsecureDecoderFallback = playerConfig.unsecureDecoderFallback;
                        }
                        // The fixed numeric arguments, the null and the true flag are passed
                        // unchanged to PlayerVideoRenderer, while the black-frame and fallback
                        // flags follow the config rules above.
                        playerVideoRenderer = new PlayerVideoRenderer(context, defaultLoadControl, catchupManager, 5000L, null, true, mainHandler, videoEventListener, 50, pushVideoFrameOnDispose, decoderFallback, unsecureDecoderFallback);
                        rendererResult = new RendererResult(playerVideoRenderer, null);
                        break;
                    case Audio:
                        context = playerController.context;
                        catchupManager = playerController.getTrackSelectionParams();
                        mainHandler = playerController.handler;
                        playerEventDispatcher = playerController.listeners;
                        // Audio uses a different relay type from video, but both are built over
                        // the same listener set.
                        PlaybackEventRelay audioEventListener = new PlaybackEventRelay(playerEventDispatcher);
                        PlayerConfig playerConfig2 = playerController.buildPlayerConfig();
                        feedAligned = true;
                        if (playerConfig2 != null) {
                            BufferConfiguration bufferConfiguration2 = playerConfig2.bufferConfiguration;
                            if (bufferConfiguration2 != null) {
                                feedAligned = bufferConfiguration2.audioFeedAlignedWithVideo;
                            }
                        }
                        MediaCodecAdapter.Factory defaultLoadControl2 = BufferDefaults.audioDefaults();
                        if (playerConfig2 == null) {
                            // The audio path reads the audio-specific fallback field and falls
                            // back to PlayerSDK.audioDecoderFallback when there is no config.
                            decoderFallback = PlayerSDK.audioDecoderFallback;
                        } else {
                            decoderFallback = playerConfig2.audioDecoderFallback;
                        }
                        // The HDMI monitor is a static instance created by the first audio
                        // renderer and reused by later ones; its hdmiState supplies the audio
                        // capabilities given to the sink.
                        if (HdmiAudioMonitor.instance == null) {
                            HdmiAudioMonitor.instance = new HdmiAudioMonitor(context);
                        }
                        // The empty processor array means the sink applies no extra audio
                        // processing.
                        playerVideoRenderer = new MediaCodecAudioRenderer(context, defaultLoadControl2, catchupManager, decoderFallback, mainHandler, audioEventListener, new DefaultAudioSink(HdmiAudioMonitor.instance.hdmiState, new AudioProcessor[0]));
                        rendererResult = new RendererResult(playerVideoRenderer, null);
                        break;
                }
            }
            return rendererResult;
        }

        @Override
        public boolean isPrimary() {
            return true;
        }
    }

    /**
     * Returns a new provider on every call; providers hold no fields of their own.
     */
    @Override
    public RendererProvider create() {
        return new DefaultRendererProvider();
    }
}
