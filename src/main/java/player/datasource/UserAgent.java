package player.datasource;

import android.os.Build;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;

/**
 * The User-Agent the SDK sends with its requests: the SDK's name and version, the platform and
 * the ExoPlayer library version.
 */
public final class UserAgent {
    public final String value;

    public UserAgent() {
        value = "branoVex/4.2.52 (Linux;Android " + Build.VERSION.RELEASE + ") " + ExoPlayerLibraryInfo.VERSION_SLASHY;
    }

    @Override
    public String toString() {
        return value;
    }
}
