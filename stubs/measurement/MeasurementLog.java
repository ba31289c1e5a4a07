package measurement;

import android.util.Log;

import java.util.Arrays;

/** Stand-in for a Google Play services measurement internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. The measurement log, one channel per level. */
public final class MeasurementLog {
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel error = new Channel(Log.ERROR);

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object... args) {
            Log.println(priority, "Measurement", args.length == 0 ? message : message + " " + Arrays.toString(args));
        }
    }
}
