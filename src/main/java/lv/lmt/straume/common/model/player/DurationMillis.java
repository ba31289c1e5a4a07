/*
 * Wraps a millisecond count as a duration that equals only another DurationMillis with the same
 * count. The static *_impl methods work on the raw long, so a count can be compared, hashed or
 * printed without an object. The instance methods delegate to them, and box_impl and unbox_impl
 * convert between the long and the wrapper.
 */
package lv.lmt.straume.common.model.player;

public final class DurationMillis implements PlayerMillis {
    private final long millis;

    private DurationMillis(long millis) {
        this.millis = millis;
    }

    public static final DurationMillis box_impl(long millis) {
        return new DurationMillis(millis);
    }

    public static long constructor_impl(long millis) {
        return millis;
    }

    public static boolean equals_impl(long millis, Object other) {
        if (!(other instanceof DurationMillis)) {
            return false;
        }
        return millis == ((DurationMillis) other).unbox_impl();
    }

    public static final boolean equals_impl0(long first, long second) {
        return first == second;
    }

    public static int hashCode_impl(long millis) {
        // Folds the high 32 bits into the low ones, so a count of 1L << 32 hashes to 1.
        return (int) (millis ^ millis >>> 32);
    }

    public static String toString_impl(long millis) {
        return "DurationMillis(millis=" + millis + ")";
    }

    @Override
    public boolean equals(Object other) {
        return equals_impl(millis, other);
    }

    @Override
    public long getMillis() {
        return millis;
    }

    @Override
    public int hashCode() {
        return hashCode_impl(millis);
    }

    @Override
    public String toString() {
        return toString_impl(millis);
    }

    public final long unbox_impl() {
        return millis;
    }
}
