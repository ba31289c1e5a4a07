package app.device.info;

import app.logging.Logger2;

public final class RetryManager {
    public int retryCount;

    /**
     * Sets the retry count back to zero; a repeated call only logs again.
     */
    public final void cancel() {
        this.retryCount = 0;
        Logger2.instance.log("Retry Manager cancelled");
    }

    public interface Listener {
        void onFailure();

        void onRetry();
    }
}
