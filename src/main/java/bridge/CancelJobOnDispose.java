package bridge;

import io.reactivex.functions.Cancellable;

import kotlinx.coroutines.Job;

/**
 * Disposing the Rx side cancels the coroutine job.
 */
public final class CancelJobOnDispose implements Cancellable {
    public final Job job;

    @Override
    public void cancel() {
        Job.DefaultImpls.a(this.job, null, 1, null);
    }

    public CancelJobOnDispose(Job job) {
        this.job = job;
    }
}
