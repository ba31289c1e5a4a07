/*
 * Extends ExoPlayer's MediaCodec video renderer with switches read from static PlayerSDK settings.
 * getMediaFormat can ask the codec to push blank buffers on shutdown, and logs the final format.
 * canReuseCodec lets PlayerSDK.fastSwitchFlag forbid codec reuse across format changes.
 * shouldUseFastPath maps PlayerSDK.dummySurfaceMode to a yes or no, falling back to an API-level
 * and secure-decoder check. The constructor passes on only the arguments ExoPlayer's renderer
 * accepts.
 */
package app.player;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;

import com.branovex.android.PlayerSDK;

import java.util.List;

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import v3.Logger;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.DummySurface;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public class PlayerVideoRenderer extends MediaCodecVideoRenderer {
    public final boolean pushBlankBuffersOnShutdown;
    public final Context context;

    public PlayerVideoRenderer(Context context, MediaCodecAdapter.Factory loadControlBuilder, MediaCodecSelector programLoader, long allowedJoiningTimeMs, DrmSessionManager chunkSource, boolean legacyDecoder, Handler eventHandler, VideoRendererEventListener eventListener, int maxDroppedFrames, boolean pushBlankBuffersOnShutdown, boolean zeroPlaybackTimeBeforeStart, boolean asyncPrepare) {
        // ExoPlayer 2.14 renderers take no DRM (the media source has it): chunkSource, legacyDecoder and asyncPrepare have no counterpart.
        super(context, loadControlBuilder, programLoader, allowedJoiningTimeMs, zeroPlaybackTimeBeforeStart, eventHandler, eventListener, maxDroppedFrames);
        this.context = context;
        boolean m7 = Build.DEVICE.equalsIgnoreCase("hwp7") || Build.DEVICE.equalsIgnoreCase("hwALE-H");
        boolean m8 = Build.HARDWARE.toLowerCase().equals("qcom") || Build.HARDWARE.toLowerCase().equals("qualcomm");
        this.pushBlankBuffersOnShutdown = pushBlankBuffersOnShutdown;
    }

    @Override
    public MediaCodecVideoRenderer.CodecMaxValues getCodecMaxValues(MediaCodecInfo program, Format format, Format[] streamFormats) {
        MediaCodecVideoRenderer.CodecMaxValues config = super.getCodecMaxValues(program, format, streamFormats);
        List<TrackRendererFactory> factories = PlayerSDK.renderers;
        return config;
    }

    @Override
    public MediaFormat getMediaFormat(Format format, String codecMimeType, MediaCodecVideoRenderer.CodecMaxValues codecConfig, float codecOperatingRate, boolean deviceNeedsAutoFrcWorkaround, int tunnelingAudioSessionId) {
        MediaFormat mediaFormat = super.getMediaFormat(format, codecMimeType, codecConfig, codecOperatingRate, deviceNeedsAutoFrcWorkaround, tunnelingAudioSessionId);

        // The platform MediaFormat key push-blank-buffers-on-shutdown, set to 1, asks the decoder
        // to push blank buffers to its output surface when it stops.
        if (pushBlankBuffersOnShutdown) {
            mediaFormat.setInteger("push-blank-buffers-on-shutdown", 1);
        }

        Logger.debug("VideoTrackRenderer", "Media Format use to configure codec: " + mediaFormat.toString());
        return mediaFormat;
    }

    @Override
    public DecoderReuseEvaluation canReuseCodec(MediaCodecInfo program, Format current, Format next) {
        boolean useFastSwitching;
        // fastSwitchFlag 1 forces fast switching on, 2 forces it off, and any other value, 0
        // included, leaves it on.
        switch (PlayerSDK.fastSwitchFlag) {
            case 1:
                Logger.debug("VideoTrackRenderer", "Force enabled fast bitrate switching");
                useFastSwitching = true;
                break;
            case 2:
                Logger.debug("VideoTrackRenderer", "Force disabled fast bitrate switching");
                useFastSwitching = false;
                break;
            default:
                useFastSwitching = true;
        }

        // Without fast switching the codec is never reused for the next format.
        if (!useFastSwitching) {
            // Reports REUSE_RESULT_NO with the app-override reason, so ExoPlayer sets up a new
            // codec for the next format instead of reusing this one.
            return new DecoderReuseEvaluation(program.name, current, next, DecoderReuseEvaluation.REUSE_RESULT_NO, DecoderReuseEvaluation.DISCARD_REASON_APP_OVERRIDE);
        }

        List<TrackRendererFactory> factories = PlayerSDK.renderers;
        // With fast switching on, ExoPlayer's own reuse evaluation decides.
        return super.canReuseCodec(program, current, next);
    }

    public boolean shouldUseFastPath(MediaCodecInfo program) {
        int dummySurfaceMode = PlayerSDK.dummySurfaceMode;
        // Mode 0 defers to defaultShouldUseFastPath, 1 and any unknown value answer true, and 2
        // answers false.
        switch (dummySurfaceMode) {
            case 0:
                return defaultShouldUseFastPath(program);

            case 1:
                return true;

            case 2:
                return false;

            default:
                return true;
        }
    }

    /**
     * Whether a placeholder (dummy) surface may stand in while there is no output surface, as
     * ExoPlayer decides it from what its public API tells (its own check is private): from API 23,
     * for a secure decoder only where secure placeholder surfaces are supported.
     */
    private boolean defaultShouldUseFastPath(MediaCodecInfo program) {
        return Util.SDK_INT >= 23 && (!program.secure || DummySurface.isSecureSupported(context));
    }
}
