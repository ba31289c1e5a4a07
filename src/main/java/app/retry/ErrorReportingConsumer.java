/*
 * Consumes a Throwable by wrapping it in a ThrowableError and passing it to the error callback,
 * but only when reporting is on.
 */
package app.retry;

import errors.ThrowableError;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorReportingConsumer implements Consumer {
    public final boolean reportErrors;
    public final Consumer errorAction;

   

    @Override
    public final void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        Intrinsics.checkNotNullParameter(errorAction, "$callbackAction");
        // The wrapper is built even when reportErrors is false, and is then dropped.
        ThrowableError errorInfo = new ThrowableError(throwable, null);
        if (reportErrors) {
            errorAction.accept(errorInfo);
        }
    }

    public ErrorReportingConsumer(boolean reportErrors, Consumer errorAction) {
        this.reportErrors = reportErrors;
        this.errorAction = errorAction;
    }
}
