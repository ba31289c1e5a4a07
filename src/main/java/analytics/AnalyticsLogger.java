package analytics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import player.PlayerError;
import timber.log.Timber;

/**
 * The player SDK's diagnostics: keeps the last value of each named property (SDK version, display
 * setup, bitrates) for error reports, and logs messages and errors under the "Analytics" tag.
 */
public final class AnalyticsLogger {
    private static final Map<String, Object> properties = Collections.synchronizedMap(new LinkedHashMap<>());

    /** The reporters each playback value (position, bitrate) is handed to. */
    public static final List<AnalyticsReporter> loggers = new CopyOnWriteArrayList<>();

    private AnalyticsLogger() {
    }

    public static void setProperty(String key, String value) {
        properties.put(key, value);
    }

    public static void putInt(String key, int value) {
        properties.put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        properties.put(key, value);
    }

    public static void logValue(String key, long value) {
        properties.put(key, value);
        Timber.tag("Analytics").d("%s = %d", key, value);
    }

    public static void log(String tag, String message) {
        Timber.tag("Analytics").i("%s: %s", tag, message);
    }

    public static void logException(Throwable error) {
        Timber.tag("Analytics").e(error, "Exception, properties %s", properties);
    }

    public static void logError(PlayerError error) {
        Timber.tag("Analytics").e(error, "Player error %d (severity %d), properties %s", error.code, error.severity, properties);
    }

}
