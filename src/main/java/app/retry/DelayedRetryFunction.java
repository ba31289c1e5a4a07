/*
 * Turns a Flowable of errors into a Flowable of delay signals: only the first 300 errors pass, and
 * each becomes a one-second timer from RetryAfterDelayHandler, which shares this object's counter,
 * report flag and error callback.
 */
package app.retry;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedRetryFunction implements io.reactivex.functions.Function {
    public final AtomicInteger attempts;
    public final boolean reportErrors;
    public final Consumer errorAction;

   

    @Override
    public final Object apply(Object o) throws Exception {
        AtomicInteger attempts = this.attempts;
        boolean reportErrors = this.reportErrors;
        Consumer errorAction = this.errorAction;
        io.reactivex.Flowable observable = (io.reactivex.Flowable) o;
        Intrinsics.checkNotNullParameter(attempts, "$counter");
        Intrinsics.checkNotNullParameter(errorAction, "$callbackAction");
        Intrinsics.checkNotNullParameter(observable, "observable");
        // After the 300th error, take completes the returned stream, so no further timers are
        // emitted.
        return observable.take(300L).flatMap(new RetryAfterDelayHandler(attempts, reportErrors, errorAction));
    }

    public DelayedRetryFunction(AtomicInteger attempts, boolean reportErrors, Consumer errorAction) {
        this.attempts = attempts;
        this.reportErrors = reportErrors;
        this.errorAction = errorAction;
    }


}
