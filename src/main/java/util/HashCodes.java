package util;

/**
 * Folds a nullable value into a running hash code: (hash(value) + result) * multiplier, where a
 * null value hashes to 0.
 */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(Object value, int result, int multiplier) {
        return ((value != null ? value.hashCode() : 0) + result) * multiplier;
    }
}
