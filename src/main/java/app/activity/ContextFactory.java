/*
 * Builds a coroutine context by adding a LoggingExceptionHandler, made from the given tag, handler
 * and number, to the given dispatcher.
 */
package app.activity;

import app.playback.LoggingExceptionHandler;

public final class ContextFactory {
    public static kotlin.coroutines.CoroutineContext createContext(String str, kotlin.jvm.functions.Function1 handler, int i, kotlinx.coroutines.CoroutineDispatcher scope) {
        LoggingExceptionHandler loggingExceptionHandler = new LoggingExceptionHandler(str, handler, i);
        // The handler is added on top of the dispatcher, so both apply to any coroutine started
        // with the result.
        return scope.plus(loggingExceptionHandler);
    }

    /** The dispatcher plus a LoggingExceptionHandler that only logs the message. */
    public static kotlin.coroutines.CoroutineContext createContext(String str, kotlinx.coroutines.CoroutineDispatcher scope) {
        return createContext(str, null, 2, scope);
    }
}
