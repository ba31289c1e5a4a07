package app.retry;

import rc.b_2;

public final class LogSinks {

    /**
     * Static, so one flag is shared by all instances.
     */
    public static boolean enabled = true;
    public b_2 primarySink;
    public b_2 secondarySink;
}
