package app.retry;

import errors.ErrorInfo;

import tc.c_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps each incoming throwable in an ErrorInfo and passes it on only when reportErrors is true;
 * otherwise the error is dropped.
 */
public final class ErrorReportingConsumer implements c_2 {
    public final boolean reportErrors;
    public final c_2 errorAction;

   

    @Override
    public final void a(Object o) {
        Throwable throwable = (Throwable) o;
        Intrinsics.checkNotNullParameter(errorAction, "$callbackAction");
        ErrorInfo errorInfo = new ErrorInfo(throwable, null, 2);
        if (reportErrors) {
            errorAction.a(errorInfo);
        }
    }

    public ErrorReportingConsumer(boolean reportErrors, c_2 errorAction) {
        this.reportErrors = reportErrors;
        this.errorAction = errorAction;
    }
}
