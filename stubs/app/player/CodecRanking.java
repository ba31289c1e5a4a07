package app.player;

import com.google.android.exoplayer2.util.MimeTypes;

/**
 * Stand-in for the player SDK's codec ranking (PlayerSDK.codecRanking), which the tree lacks: which video
 * codec families a codecs string names, as a bit set, so MpdManifestParser can group adaptation
 * sets by codec. AVC, HEVC, VP9 and AV1 have a bit each; any other codec shares one.
 */
public final class CodecRanking {
    public static final int AVC = 1;
    public static final int HEVC = 2;
    public static final int VP9 = 4;
    public static final int AV1 = 8;
    public static final int OTHER = 16;

    /** The families of the codecs in a comma-separated codecs string; 0 for none. */
    public int codecRank(String codecs) {
        int rank = 0;
        if (codecs == null) {
            return rank;
        }
        for (String codec : codecs.split(",")) {
            String mimeType = MimeTypes.getMediaMimeType(codec.trim());
            if (MimeTypes.VIDEO_H264.equals(mimeType)) {
                rank |= AVC;
            } else if (MimeTypes.VIDEO_H265.equals(mimeType)) {
                rank |= HEVC;
            } else if (MimeTypes.VIDEO_VP9.equals(mimeType)) {
                rank |= VP9;
            } else if (MimeTypes.VIDEO_AV1.equals(mimeType)) {
                rank |= AV1;
            } else if (!codec.trim().isEmpty()) {
                rank |= OTHER;
            }
        }
        return rank;
    }

    /** The families of both. */
    public int combine(int rank, int other) {
        return rank | other;
    }

    /** Whether the two share a codec family. */
    public boolean isCompatible(int rank, int other) {
        return (rank & other) != 0;
    }

    /** The families of a format's codecs. */
    public int codecRank(com.google.android.exoplayer2.Format format) {
        return codecRank(format.codecs);
    }

    /**
     * How well a format of these families suits this device, 0 to 1: 1 when the device has a
     * decoder for one of its known families, 0 when it has none.
     */
    public float rankScore(int rank) {
        int[] families = {AVC, HEVC, VP9, AV1};
        String[] mimeTypes = {MimeTypes.VIDEO_H264, MimeTypes.VIDEO_H265, MimeTypes.VIDEO_VP9, MimeTypes.VIDEO_AV1};
        for (int i = 0; i < families.length; i++) {
            if ((rank & families[i]) != 0 && hasDecoder(mimeTypes[i])) {
                return 1f;
            }
        }
        return 0f;
    }

    private static boolean hasDecoder(String mimeType) {
        try {
            return !com.google.android.exoplayer2.mediacodec.MediaCodecUtil.getDecoderInfos(mimeType, false, false).isEmpty();
        } catch (com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException e) {
            return false;
        }
    }
}
