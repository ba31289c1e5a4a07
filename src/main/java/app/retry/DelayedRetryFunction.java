package app.retry;

import java.util.concurrent.atomic.AtomicInteger;

import tc.c_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each error goes to a RetryAfterDelayHandler that shares this counter, so the count of 15 spans
 * every error of the stream, not one.
 */
public final class DelayedRetryFunction implements tc.d_2 {
    public final AtomicInteger attempts;
    public final boolean reportErrors;
    public final c_2 errorAction;

   

    @Override
    public final Object apply(Object o) {
        AtomicInteger attempts = this.attempts;
        boolean reportErrors = this.reportErrors;
        c_2 errorAction = this.errorAction;
        pc.d_2 observable = (pc.d_2) o;
        Intrinsics.checkNotNullParameter(attempts, "$counter");
        Intrinsics.checkNotNullParameter(errorAction, "$callbackAction");
        Intrinsics.checkNotNullParameter(observable, "observable");
        return observable.j(300L).f(new RetryAfterDelayHandler(attempts, reportErrors, errorAction));
    }

    public DelayedRetryFunction(AtomicInteger attempts, boolean reportErrors, c_2 errorAction) {
        this.attempts = attempts;
        this.reportErrors = reportErrors;
        this.errorAction = errorAction;
    }


}
