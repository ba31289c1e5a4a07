package player.datasource;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import java.util.Random;

/**
 * The SDK's retry policy for a RetryConfiguration: type 1 retries after the same initial delay
 * each time; other types back off, multiplying the delay by the backoff factor per error, capped at
 * the maximum delay. The delay then varies by up to the jitter factor either way. Blacklisting
 * and the retry count are ExoPlayer's defaults.
 */
public class LoadErrorHandlingPolicy extends DefaultLoadErrorHandlingPolicy {
    public final int type;
    public final long initialDelayMs;
    public final float backoffFactor;
    public final float jitterFactor;
    public final long maxDelayMs;
    private final Random random = new Random();

    public LoadErrorHandlingPolicy(int type, long initialDelayMs, float backoffFactor, float jitterFactor, long maxDelayMs) {
        this.type = type;
        this.initialDelayMs = initialDelayMs;
        this.backoffFactor = backoffFactor;
        this.jitterFactor = jitterFactor;
        this.maxDelayMs = maxDelayMs;
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        if (super.getRetryDelayMsFor(loadErrorInfo) == C.TIME_UNSET) {
            // ExoPlayer's fatal cases (a malformed source, a missing file) stay fatal.
            return C.TIME_UNSET;
        }
        double delay = initialDelayMs;
        if (type != 1) {
            delay *= Math.pow(backoffFactor, Math.max(0, loadErrorInfo.errorCount - 1));
        }
        delay = Math.min(delay, maxDelayMs);
        delay += delay * jitterFactor * (2 * random.nextDouble() - 1);
        return Math.max(0L, Math.min((long) delay, maxDelayMs));
    }

    /**
     * The wait before retry number errorCount (1 for the first), by the same rule as
     * getRetryDelayMsFor, for requests that are not ExoPlayer loads (the DRM licence requests).
     */
    public long getRetryDelayMs(int errorCount) {
        double delay = initialDelayMs;
        if (type != 1) {
            delay *= Math.pow(backoffFactor, Math.max(0, errorCount - 1));
        }
        delay = Math.min(delay, maxDelayMs);
        delay += delay * jitterFactor * (2 * random.nextDouble() - 1);
        return Math.max(0L, Math.min((long) delay, maxDelayMs));
    }
}
