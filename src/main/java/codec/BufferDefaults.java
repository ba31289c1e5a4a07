package codec;

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's codec defaults: the codec adapters its audio and video renderers use, the names shown
 * for audio codecs, and the MIME type of a codecs string (as ExoPlayer derives it).
 */
public final class BufferDefaults {
    /** Display names of the audio codecs a track may name instead of a label or language. */
    public static final Map<String, String> CODEC_NAMES = new HashMap<>();

    /** The MIME type for a codecs string; null when ExoPlayer knows none. */
    public static final Map<String, String> CODEC_MIME_TYPES = new HashMap<String, String>() {
        @Override
        public String get(Object codecs) {
            return codecs instanceof String ? MimeTypes.getMediaMimeType((String) codecs) : null;
        }
    };

    static {
        CODEC_NAMES.put("mp4a.40.2", "AAC");
        CODEC_NAMES.put("mp4a.40.5", "HE-AAC");
        CODEC_NAMES.put("mp4a.40.29", "HE-AACv2");
        CODEC_NAMES.put("ac-3", "Dolby Digital");
        CODEC_NAMES.put("ec-3", "Dolby Digital Plus");
        CODEC_NAMES.put("ac-4", "Dolby AC-4");
        CODEC_NAMES.put("dtsc", "DTS");
        CODEC_NAMES.put("dtsh", "DTS-HD");
        CODEC_NAMES.put("dtse", "DTS Express");
        CODEC_NAMES.put("opus", "Opus");
    }

    private BufferDefaults() {
    }

    public static MediaCodecAdapter.Factory forAudio() {
        return MediaCodecAdapter.Factory.DEFAULT;
    }

    public static MediaCodecAdapter.Factory forVideo() {
        return MediaCodecAdapter.Factory.DEFAULT;
    }

    public static MediaCodecAdapter.Factory audioDefaults() {
        return MediaCodecAdapter.Factory.DEFAULT;
    }

    public static MediaCodecAdapter.Factory videoDefaults() {
        return MediaCodecAdapter.Factory.DEFAULT;
    }
}
