package app.activity;

import app.playback.LoggingExceptionHandler;

public final class ContextFactory {
    /**
     * Returns the scope's context plus a LoggingExceptionHandler built from the other three
     * arguments.
     */
    public static rd.f_2 createContext(String str, xd.l_2 handler, int i, ge.c0_2 scope) {
        LoggingExceptionHandler loggingExceptionHandler = new LoggingExceptionHandler(str, handler, i);
        return scope.plus(loggingExceptionHandler);
    }
}
