package v3;

import android.util.Log;

/**
 * The short form of the SDK's tag logger (Logger2), as some of its callers name it.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        Logger2.log(Log.DEBUG, tag, message);
    }

    public static void debug(String tag, String message) {
        Logger2.log(Log.DEBUG, tag, message);
    }

    public static void info(String tag, String message) {
        Logger2.log(Log.INFO, tag, message);
    }

    public static void warn(String tag, String message) {
        Logger2.log(Log.WARN, tag, message);
    }

    public static void log(int priority, String tag, String message) {
        Logger2.log(priority, tag, message);
    }

    /** Logs the message with the throwable's stack trace. */
    public static void log(int priority, String tag, String message, Throwable error) {
        Logger2.log(priority, tag, message + '\n' + android.util.Log.getStackTraceString(error));
    }
}
