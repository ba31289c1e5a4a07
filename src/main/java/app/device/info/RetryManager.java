/*
 * Holds a retry counter; cancel resets it to zero and logs a debug message through Timber.
 */
package app.device.info;

import timber.log.Timber;

public final class RetryManager {
    public int retryCount;

    public final void cancel() {
        this.retryCount = 0;
        Timber.d("Retry Manager cancelled");
    }

    public interface Listener {
        void onFailure();

        void onRetry();
    }
}
