/*
 * Sends tag-and-message logging to Timber. The two-argument overloads each choose an Android
 * priority and pass on to the three-argument log. The overload that takes a throwable goes
 * straight to Timber.e, so the stack trace is attached.
 */
package v3;

import android.util.Log;

import timber.log.Timber;

/**
 * The player SDK's tag logger: each call logs its message under the given tag, handing on to
 * Timber.
 */
public final class Logger2 {
    private Logger2() {
    }

    /**
     * Timber.tag applies only to the next log call, so the tag and the log call must stay in one
     * chain.
     */
    public static void log(int priority, String tag, String message) {
        Timber.tag(tag).log(priority, message);
    }

    public static void log(String tag, String message) {
        log(Log.DEBUG, tag, message);
    }

    public static void debug(String tag, String message) {
        log(Log.DEBUG, tag, message);
    }

    public static void info(String tag, String message) {
        log(Log.INFO, tag, message);
    }

    public static void warn(String tag, String message) {
        log(Log.WARN, tag, message);
    }

    public static void error(String tag, String message) {
        log(Log.ERROR, tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Timber.tag(tag).e(error, message);
    }
}
