package util;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the player SDK's TimeFormat, which the tree lacks: a duration for the logs, in
 * seconds with millisecond precision (for example "12.345s").
 */
public final class TimeFormat {

    private TimeFormat() {
    }

    public static String format(long duration, TimeUnit unit) {
        return String.format(Locale.US, "%.3fs", unit.toMillis(duration) / 1000.0);
    }
}
