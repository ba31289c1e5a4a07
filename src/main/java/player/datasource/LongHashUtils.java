/*
 * Folds a long's Long.hashCode (its two halves XORed) into a running hash, then multiplies.
 */
package player.datasource;

public final class LongHashUtils {

    public static int combine(long val, int result, int multiplier) {
        result = (Long.valueOf(val).hashCode() + result) * multiplier;
        return result;
    }

}
