package utils;

import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Text for the player SDK's logs (VideoTrackSelection's track selection line): durations, byte
 * counts and bitrates in readable units, and String.format that gives null instead of throwing.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * String.format with the locale; null when the pattern and the arguments don't fit, so a log
     * line never throws (the callers print a stand-in text for null).
     */
    public static String format(Locale locale, String format, Object... args) {
        try {
            return String.format(locale, format, args);
        } catch (IllegalFormatException e) {
            return null;
        }
    }

    /** A duration in the given unit as seconds with milliseconds, e.g. 15000000 us is "15.000s". */
    public static String formatDuration(long duration, TimeUnit unit) {
        return String.format(Locale.ENGLISH, "%.3fs", unit.toMillis(duration) / 1000.0D);
    }

    /** A byte count in B, KB, MB or GB (1024-based), e.g. 16777216 is "16.00 MB". */
    public static String formatBytes(long bytes) {
        if (bytes < 1024L && bytes > -1024L) {
            return bytes + " B";
        }
        double value = bytes / 1024.0D;
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        while (unit < units.length - 1 && Math.abs(value) >= 1024.0D) {
            value /= 1024.0D;
            ++unit;
        }
        return String.format(Locale.ENGLISH, "%.2f %s", value, units[unit]);
    }

    /** A bitrate in bps, kbps or Mbps (1000-based), e.g. 3750000 is "3.75 Mbps". */
    public static String formatBitrate(long bitsPerSecond) {
        if (bitsPerSecond < 1000L && bitsPerSecond > -1000L) {
            return bitsPerSecond + " bps";
        }
        if (bitsPerSecond < 1000000L && bitsPerSecond > -1000000L) {
            return String.format(Locale.ENGLISH, "%.2f kbps", bitsPerSecond / 1000.0D);
        }
        return String.format(Locale.ENGLISH, "%.2f Mbps", bitsPerSecond / 1000000.0D);
    }
}
