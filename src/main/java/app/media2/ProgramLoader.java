/*
 * Source of MediaCodecInfo entries. getDefault gives a single entry, and fetchPrograms gives a
 * list for a Format and three further arguments; both can throw DecoderQueryException.
 */
package app.media2;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.List;

import com.google.android.exoplayer2.Format;

public interface ProgramLoader {
    MediaCodecInfo getDefault() throws MediaCodecUtil.DecoderQueryException;

    List<MediaCodecInfo> fetchPrograms(String continuationToken, Format format, boolean forceRefresh, boolean includeShorts) throws MediaCodecUtil.DecoderQueryException;
}
