package utils;

import com.google.android.exoplayer2.C;

/**
 * Time unit conversions of the player SDK (VideoTrackSelection hands its microsecond settings to
 * the ABR engine in milliseconds).
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Microseconds to milliseconds; C.TIME_UNSET and C.TIME_END_OF_SOURCE pass unchanged. */
    public static long usToMs(long timeUs) {
        return C.usToMs(timeUs);
    }
}
