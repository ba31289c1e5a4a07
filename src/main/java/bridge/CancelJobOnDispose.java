/*
 * Cancels the coroutine job when the Rx side disposes; the null cause leaves the job its default
 * cancellation exception.
 */
package bridge;

import io.reactivex.functions.Cancellable;

import kotlinx.coroutines.Job;

public final class CancelJobOnDispose implements Cancellable {
    public final Job job;

    @Override
    public void cancel() {
        this.job.cancel(null);
    }

    public CancelJobOnDispose(Job job) {
        this.job = job;
    }
}
