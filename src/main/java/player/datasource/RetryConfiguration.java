/*
 * Holds retry settings, namely a type, an initial delay, backoff and jitter factors and a delay
 * cap, plus optional arrays of error codes and messages. It sends them across a Parcel and builds
 * a LoadErrorHandlingPolicy from the timing fields with toPolicy.
 */
package player.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;


/**
 * Instances of this class contain configuration values for retry strategies.
 */
public class RetryConfiguration implements Parcelable {

    /**
     * Both presets use a 1000 ms first delay, factor 2, jitter 0.5 and a 5000 ms cap; they differ
     * only in type, 1 against 3.
     */
    public static final RetryConfiguration SIMPLE_RETRY = new RetryConfiguration(1, 1000, 2, 0.5f, 5000);
    public static final RetryConfiguration DEFAULT_RETRY = new RetryConfiguration(3, 1000, 2, 0.5f, 5000);

    /**
     * The retry mode type.
     */
    final public int type;

    /**
     * The initial retry delay.
     */
    final public long initialDelayMs;

    /**
     * The backoff factor.
     */
    final public float backoffFactor;

    /**
     * The jitter factor.
     */
    final public float jitterFactor;

    /**
     * The maximum delay between two retries.
     */
    final public long maxDelayMs;

    /**
     * An array of http error codes.
     */
    final public int[] errorCodes;

    /**
     * An array of http error messages.
     */
    final public String[] errorMessages;

    /**
     * This constructor leaves errorCodes and errorMessages null; only the Parcel constructor can
     * fill them.
     */
    public RetryConfiguration(int type, long initialDelayMs, float backoffFactor, float jitterFactor, long maxDelayMs) {
        this.type = type;
        this.initialDelayMs = initialDelayMs;
        this.backoffFactor = backoffFactor;
        this.jitterFactor = jitterFactor;
        this.maxDelayMs = maxDelayMs;
        this.errorCodes = null;
        this.errorMessages = null;
    }

    public RetryConfiguration(Parcel in) {
        type = in.readInt();
        initialDelayMs = in.readLong();
        backoffFactor = in.readFloat();
        jitterFactor = in.readFloat();
        maxDelayMs = in.readLong();
        // createIntArray and createStringArray return null where a null array was written, so the
        // presets survive a round trip with null arrays and still equal themselves.
        errorCodes = in.createIntArray();
        errorMessages = in.createStringArray();
    }

    public static final Creator<RetryConfiguration> CREATOR = new Creator<RetryConfiguration>() {
        @Override
        public RetryConfiguration createFromParcel(Parcel in) {
            return new RetryConfiguration(in);
        }

        @Override
        public RetryConfiguration[] newArray(int size) {
            return new RetryConfiguration[size];
        }
    };

    /**
     * Passes only the five timing fields; errorCodes and errorMessages do not reach the policy.
     */
    public LoadErrorHandlingPolicy toPolicy() {
        return new LoadErrorHandlingPolicy(type,
                initialDelayMs,
                backoffFactor,
                jitterFactor,
                maxDelayMs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || RetryConfiguration.class != o.getClass()) return false;
        RetryConfiguration that = (RetryConfiguration) o;
        // Floats compare with ==, and Arrays.equals treats two null arrays as equal.
        return type == that.type &&
                initialDelayMs == that.initialDelayMs &&
                backoffFactor == that.backoffFactor &&
                jitterFactor == that.jitterFactor &&
                maxDelayMs == that.maxDelayMs &&
                Arrays.equals(errorCodes, that.errorCodes) &&
                Arrays.equals(errorMessages, that.errorMessages);
    }

    @Override
    public int hashCode() {
        // Uses the same add-then-multiply-by-31 folding as NetworkConfiguration, with
        // Arrays.hashCode giving 0 for a null array; the last term is added without the multiply.
        int result = 0;
        result = IntHashUtils.combine(type, result, 31);
        result = LongHashUtils.combine(initialDelayMs, result, 31);
        result = (Float.valueOf(backoffFactor).hashCode() + result) * 31;
        result = (Float.valueOf(jitterFactor).hashCode() + result) * 31;
        result = LongHashUtils.combine(maxDelayMs, result, 31);
        result = (Arrays.hashCode(errorCodes) + result) * 31;
        result = result + Arrays.hashCode(errorMessages);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: int, long, float, float, long, int array,
        // string array.
        dest.writeInt(type);
        dest.writeLong(initialDelayMs);
        dest.writeFloat(backoffFactor);
        dest.writeFloat(jitterFactor);
        dest.writeLong(maxDelayMs);
        dest.writeIntArray(errorCodes);
        dest.writeStringArray(errorMessages);
    }
}
