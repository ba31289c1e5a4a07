package app.activity;

import app.playback.LoggingExceptionHandler;

public final class ContextFactory {
    /**
     * Returns the scope's context plus a LoggingExceptionHandler built from the other three
     * arguments.
     */
    public static kotlin.coroutines.CoroutineContext createContext(String str, kotlin.jvm.functions.Function1 handler, int i, kotlinx.coroutines.CoroutineDispatcher scope) {
        LoggingExceptionHandler loggingExceptionHandler = new LoggingExceptionHandler(str, handler, i);
        return scope.plus(loggingExceptionHandler);
    }
}
