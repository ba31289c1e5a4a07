package app.error;

import ge.d0_2;

public final class LoggingExceptionHandler extends rd.a_2 implements d0_2 {
    public LoggingExceptionHandler(d0_2.a_2 languageSelectorConstants) {
        super(languageSelectorConstants);
    }

    @Override
    public void handleException(rd.f_2 coroutineContext, Throwable th) {
        ak.a_2.a.d(th);
    }
}
