package app.retry;

import com.google.android.exoplayer2.C;

import player.datasource.LoadErrorHandlingPolicy;

/**
 * Counts the failed attempts of one kind of request (the licence requests of a DRM session
 * manager) against a retry policy: nextRetryDelayMs() gives the wait before the next attempt, or
 * -1 once maxAttempts retries have been used; reset() after a success starts over.
 */
public class LoadErrorHandler {
    public final LoadErrorHandlingPolicy policy;
    /** The retries the policy allows in a row (ExoPlayer's minimum retry count for DRM loads). */
    public final int maxAttempts;
    /** The retries made since the last success. */
    public int attempt;

    public LoadErrorHandler(LoadErrorHandlingPolicy policy) {
        this.policy = policy;
        this.maxAttempts = policy.getMinimumLoadableRetryCount(C.DATA_TYPE_DRM);
    }

    public void reset() {
        attempt = 0;
    }

    public long nextRetryDelayMs() {
        if (attempt >= maxAttempts) {
            return -1L;
        }
        attempt++;
        return policy.getRetryDelayMs(attempt);
    }
}
