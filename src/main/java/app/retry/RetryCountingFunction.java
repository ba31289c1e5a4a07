/*
 * Retry logic with two roles chosen by mode and one shared counter: mode 0 limits an error stream
 * to 15 items and maps each through a mode-1 instance; mode 1 answers an error with a one-second
 * timer, or re-emits that error once the count is reached.
 */
package app.retry;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class RetryCountingFunction implements io.reactivex.functions.Function {
    public final int mode;
    public final AtomicInteger attempts;

   

    @Override
    public final Object apply(Object o) {
        Object obj;
        // mode 0 wraps the error stream, any other mode handles a single error
        switch (mode) {
            case 0:
                obj = o;
            {
                AtomicInteger counter = attempts;
                
                io.reactivex.Flowable observable = (io.reactivex.Flowable) obj;
                Intrinsics.checkNotNullParameter(counter, "$counter");
                Intrinsics.checkNotNullParameter(observable, "observable");
                return observable.take(15L).flatMap(new RetryCountingFunction(counter, 1));
            }
        }
        AtomicInteger counter = attempts;
        Throwable throwable = (Throwable) o;
        Intrinsics.checkNotNullParameter(counter, "$counter");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        io.reactivex.Flowable<Long> retry;
        // With the counter starting at 0, errors 1 to 14 get timers and the 15th, seeing 14, is
        // re-emitted as an error, which ends the retries with it.
        if (counter.getAndIncrement() == 14) {
            retry = io.reactivex.Flowable.error(throwable);
        } else {
            retry = io.reactivex.Flowable.timer(1L, TimeUnit.SECONDS);
        }
        return retry;
    }

    public RetryCountingFunction(AtomicInteger attempts, int mode) {
        this.mode = mode;
        this.attempts = attempts;
    }


}
