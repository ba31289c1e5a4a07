/*
 * Coroutine exception handler that logs every uncaught exception through Timber at error level and
 * does nothing else. The key passed to the constructor becomes its context key.
 */
package app.error;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoggingExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public LoggingExceptionHandler(CoroutineExceptionHandler.Key languageSelectorConstants) {
        super(languageSelectorConstants);
    }

    @Override
    public void handleException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable th) {
        timber.log.Timber.e(th);
    }
}
