/*
 * Splits a URI path into an on-disk file path and the path inside that file, by testing ever
 * shorter prefixes to see whether they exist.
 */
package app.media;

import android.net.Uri;
import android.util.Pair;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZipUriParser {
    public static Pair<String, String> splitZipPath(Uri data) {
        File segment;

        final List<String> segments = new ArrayList<>(data.getPathSegments());
        final List<String> tail = new ArrayList<>();
        // For /sdcard/a.zip/dir/x.ts it tests the full path, then /sdcard/a.zip/dir, then
        // /sdcard/a.zip. If that last one exists it returns (/sdcard/a.zip, dir/x.ts). A full path
        // that exists gives an empty entry, and no existing prefix gives null.
        for(int pivotOffset = segments.size() - 1; pivotOffset >= 0; --pivotOffset)
        {
            // Path is a zip file, contained path is the entry
            segment = new File("/", TextUtils.join("/", segments));
            if (segment.exists()) {
                return new Pair(segment.getAbsolutePath(), TextUtils.join("/", tail));
            }
            tail.add(0, segments.remove(pivotOffset));
        }

        return null;
    }
}
