/*
 * Folds one int into a running hash: (val + result) * multiplier, wrapping on overflow.
 */
package player.datasource;

public final class IntHashUtils {

    public static int combine(int val, int result, int multiplier) {
        result = (Integer.valueOf(val).hashCode() + result) * multiplier;
        return result;
    }

}
