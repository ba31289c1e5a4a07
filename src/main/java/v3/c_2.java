package v3;

import android.util.Log;

/**
 * The SDK's tag logger (Logger2) under the short name the data sources call it by: f informs, d
 * debugs, b reports an error.
 */
public final class c_2 {
    private c_2() {
    }

    public static void f(String tag, String message) {
        Logger2.log(Log.INFO, tag, message);
    }

    public static void d(String tag, String message) {
        Logger2.log(Log.DEBUG, tag, message);
    }

    public static void b(String tag, String message) {
        Logger2.log(Log.ERROR, tag, message);
    }
}
