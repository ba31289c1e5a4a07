/*
 * Maps each error from a retry stream to a one-second timer, and at one failure count hands the
 * error, wrapped in ThrowableError, to a callback if reporting is enabled.
 */
package app.retry;

import errors.ThrowableError;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class RetryAfterDelayHandler implements io.reactivex.functions.Function {
    public final AtomicInteger attempts;
    public final boolean reportErrors;
    public final Consumer errorAction;

    

    @Override
    public final Object apply(Object o) throws Exception {
        AtomicInteger attempts = this.attempts;
        boolean reportErrors = this.reportErrors;
        Consumer errorAction = this.errorAction;
        Throwable throwable = (Throwable) o;
        Intrinsics.checkNotNullParameter(attempts, "$counter");
        Intrinsics.checkNotNullParameter(errorAction, "$callbackAction");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // only the 15th failure is reported, retrying goes on
        if (attempts.getAndIncrement() == 14) {
            ThrowableError errorInfo = new ThrowableError(throwable, null);
            if (reportErrors) {
                errorAction.accept(errorInfo);
            }
        }
        // timer emits a single 0L after one second.
        return io.reactivex.Flowable.timer(1L, TimeUnit.SECONDS);
    }

    public RetryAfterDelayHandler(AtomicInteger attempts, boolean reportErrors, Consumer errorAction) {
        this.attempts = attempts;
        this.reportErrors = reportErrors;
        this.errorAction = errorAction;
    }
}
