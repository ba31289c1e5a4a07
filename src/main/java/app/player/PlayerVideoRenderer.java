package app.player;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;

import com.branovex.android.PlayerSDK;

import java.util.List;

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import app.media2.ProgramLoader;
import v3.Logger;
import com.google.android.exoplayer2.Format;
import session.ChunkSource;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Video renderer that adjusts the codec MediaFormat and the fast-switch and fast-path decisions
 * from global player settings.
 */
public class PlayerVideoRenderer extends MediaCodecVideoRenderer {
    public final boolean pushBlankBuffersOnShutdown;

    public PlayerVideoRenderer(Context context, MediaCodecAdapter.Factory loadControlBuilder, ProgramLoader programLoader, long allowedJoiningTimeMs, ChunkSource chunkSource, boolean legacyDecoder, Handler eventHandler, VideoRendererEventListener eventListener, int maxDroppedFrames, boolean pushBlankBuffersOnShutdown, boolean zeroPlaybackTimeBeforeStart, boolean asyncPrepare) {
        // The sixth argument to the base constructor is always null here.
        super(context, loadControlBuilder, programLoader, allowedJoiningTimeMs, chunkSource, null, legacyDecoder, zeroPlaybackTimeBeforeStart, asyncPrepare, eventHandler, eventListener, maxDroppedFrames);
        boolean m7 = Build.DEVICE.equalsIgnoreCase("hwp7") || Build.DEVICE.equalsIgnoreCase("hwALE-H");
        boolean m8 = Build.HARDWARE.toLowerCase().equals("qcom") || Build.HARDWARE.toLowerCase().equals("qualcomm");
        // Read each time a codec MediaFormat is built.
        this.pushBlankBuffersOnShutdown = pushBlankBuffersOnShutdown;
    }

    @Override
    public MediaCodecVideoRenderer.CodecMaxValues getCodecMaxValues(MediaCodecInfo program, Format format, Format[] streamFormats) {
        MediaCodecVideoRenderer.CodecMaxValues config = super.getCodecMaxValues(program, format, streamFormats);
        List<TrackRendererFactory> factories = PlayerSDK.a;
        return config;
    }

    @Override
    public MediaFormat getMediaFormat(Format format, String codecMimeType, MediaCodecVideoRenderer.CodecMaxValues codecConfig, float codecOperatingRate, boolean deviceNeedsAutoFrcWorkaround, int tunnelingAudioSessionId) {
        MediaFormat mediaFormat = super.getMediaFormat(format, codecMimeType, codecConfig, codecOperatingRate, deviceNeedsAutoFrcWorkaround, tunnelingAudioSessionId);

        if (pushBlankBuffersOnShutdown) {
            // Asks the codec to push blank buffers to its output surface when it shuts down. When
            // the flag is false the key is left out entirely.
            mediaFormat.setInteger("push-blank-buffers-on-shutdown", 1);
        }

        Logger.debug("VideoTrackRenderer", "Media Format use to configure codec: " + mediaFormat.toString());
        return mediaFormat;
    }

    @Override
    public int supportsFastBitrateSwitch(MediaCodecInfo program, Format current, Format next) {
        boolean useFastSwitching;
        // Mode 1 forces fast switching on and mode 2 forces it off. Any other value enables it.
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

        // Only the local parameter is reassigned, so the replacement Program is seen just by the
        // super call below.
        if (useFastSwitching != program.fastSwitching) {
            program = MediaCodecInfo.copy(program.id, program.name, program.uri, program.startTime, program.endTime, program.channel, program.position, !useFastSwitching, program.metadata);
        }

        List<TrackRendererFactory> factories = PlayerSDK.a;
        return super.supportsFastBitrateSwitch(program, current, next);
    }

    @Override
    public boolean shouldUseFastPath(MediaCodecInfo program) {
        int dummySurfaceMode = PlayerSDK.dummySurfaceMode;
        // 0 defers to the base class, 1 forces true and 2 forces false. Any other value behaves
        // like 1.
        switch (dummySurfaceMode) {
            case 0:
                return super.shouldUseFastPath(program);

            case 1:
                return true;

            case 2:
                return false;

            default:
                return true;
        }
    }
}
