package app.error;

import ge.d0_2;

public final class LoggingExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements d0_2 {
    public LoggingExceptionHandler(d0_2.a_2 languageSelectorConstants) {
        super(languageSelectorConstants);
    }

    @Override
    public void handleException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable th) {
        ak.a_2.a.d(th);
    }
}
