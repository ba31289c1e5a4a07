/*
 * Chooses decoders for a MIME type by narrowing MediaCodecUtil's list. A preferred name comes from
 * preferredDecoder for video, secureDecoder for audio, or decoderOverrides otherwise, including
 * video or audio whose field is null. When that name is present, the list shrinks to that decoder
 * alone. With selectionMode 1, video lists also keep only decoders that report the format as
 * supported. getDefault returns a raw-audio decoder entry.
 */
package app.player;

import com.branovex.android.PlayerSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import app.media2.ProgramLoader;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import v3.Logger2;
import com.google.android.exoplayer2.util.MimeTypes;

public class PreferredCodecSelector implements ProgramLoader {

    /**
     * Selection mode for video decoders; 1 keeps only decoders that support the format
     */
    public int selectionMode;
    /**
     * The preferred decoder for video mime types
     */
    public String preferredDecoder;
    /**
     * Stores a custom mapping between mimetypes and decoder names
     */
    public HashMap<String, String> decoderOverrides;
    /**
     * The preferred decoder for audio mime types
     */
    public String secureDecoder;

    public PreferredCodecSelector() {
        List<TrackRendererFactory> renderers = PlayerSDK.renderers;
        // Mode 0 is the default, so no format filtering happens until selectionMode is set to 1.
        selectionMode = 0;
    }

    @Override
    public List<MediaCodecInfo> fetchPrograms(String mimeType, Format format, boolean secure, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        List<MediaCodecInfo> infos = MediaCodecUtil.getDecoderInfos(mimeType, secure, requiresTunnelingDecoder);

        if (infos != null && !infos.isEmpty()) {
            String decoder = null;
            // Video with preferredDecoder null fails both tests and falls through to the override
            // map, and so does audio with secureDecoder null.
            if (preferredDecoder != null && MimeTypes.isVideo(mimeType)) {
                decoder = preferredDecoder;
            } else if (secureDecoder != null && MimeTypes.isAudio(mimeType)) {
                decoder = secureDecoder;
            } else {
                if (decoderOverrides != null) {
                    decoder = decoderOverrides.get(mimeType);
                }
            }

            MediaCodecInfo selectedInfo = null;
            if (decoder != null) {
                selectedInfo = findDecoder(infos, decoder);
                if (selectedInfo == null) {
                    // A missing secure name falls back to its base name; for example,
                    // OMX.example.avc.secure retries as OMX.example.avc. The ind > 0 check means a
                    // name that is only .secure is not trimmed.
                    int ind = decoder.lastIndexOf(".secure");
                    if (ind > 0) {
                        selectedInfo = findDecoder(infos, decoder.substring(0, ind));
                    }
                }
            }

            Logger2.debug("MediaCodecSelector", "Preferred decoder " + decoder + ", mimetype " + mimeType + ", selected " + (selectedInfo != null ? selectedInfo.name : null));

            if (selectedInfo != null) {
                // The list becomes a fixed-size, single-entry list, so later code must replace it
                // rather than edit it in place.
                infos = Arrays.asList(selectedInfo);
            }

            // Keep only the video decoders that support the format
            if (MimeTypes.isVideo(mimeType) && selectionMode == 1) {
                List<MediaCodecInfo> filteredInfos = new ArrayList<>();
                int i = 0;
                while (i < infos.size()) {
                    MediaCodecInfo info = infos.get(i);
                    if (info.isFormatSupported(format)) {
                        filteredInfos.add(infos.get(i));
                    }
                    i += 1;
                }
                infos = filteredInfos;
            }
        }

        if (infos == null || infos.isEmpty()) {
            Logger2.warn("MediaCodecSelector", "Not found codec for stream mimetype = " + mimeType + ", format = " + format + ", secure = " + secure);
        }

        // Callers never receive null; a null result from MediaCodecUtil becomes an empty list.
        return infos == null ? Collections.emptyList() : infos;
    }

    @Override
    public MediaCodecInfo getDefault() throws MediaCodecUtil.DecoderQueryException {
        // Looks up a non-secure, non-tunneling audio/raw decoder and returns null when there is
        // none.
        MediaCodecInfo info = MediaCodecUtil.getDecoderInfo("audio/raw", false, false);
        if (info == null) {
            return null;
        }

        // Only the found decoder's name is kept, and every other argument is fixed.
        return MediaCodecInfo.newInstance(info.name, null, null, null, true, false, true, false, false);
    }

    public final MediaCodecInfo findDecoder(List<MediaCodecInfo> infos, String decoderName) {
        for (MediaCodecInfo info : infos) {
            // Matches names exactly and case-sensitively; the first match in list order wins.
            if (decoderName.equals(info.name)) {
                return info;
            }
        }
        return null;
    }
}
