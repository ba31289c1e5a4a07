package app.media.manifest;

import com.google.android.exoplayer2.Format;

/**
 * The numeric track id of a format. The SDK's modified ExoPlayer gave Format an int track id;
 * ExoPlayer 2.14 has only the String id (the manifest's representation id): a numeric one is that
 * number, any other gives -1 (no id).
 */
public final class FormatIds {

    private FormatIds() {
    }

    public static int trackId(Format format) {
        if (format.id == null) {
            return -1;
        }
        try {
            return Integer.parseInt(format.id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
