/*
 * Wraps a millisecond count as a playback position that equals only another PositionMillis with
 * the same count, never a DurationMillis of equal value. The static *_impl methods handle the raw
 * long for comparing, hashing and printing. The instance methods delegate to them, and box_impl
 * and unbox_impl convert between the long and the wrapper.
 */
package lv.lmt.straume.common.model.player;

public final class PositionMillis implements PlayerMillis {
    private final long millis;

    private PositionMillis(long millis) {
        this.millis = millis;
    }

    public static final PositionMillis box_impl(long millis) {
        return new PositionMillis(millis);
    }

    public static long constructor_impl(long millis) {
        return millis;
    }

    public static boolean equals_impl(long millis, Object other) {
        if (!(other instanceof PositionMillis)) {
            return false;
        }
        return millis == ((PositionMillis) other).unbox_impl();
    }

    public static final boolean equals_impl0(long first, long second) {
        return first == second;
    }

    public static int hashCode_impl(long millis) {
        // Same fold as Long.hashCode: -1L hashes to 0, since its two 32-bit halves cancel.
        return (int) (millis ^ millis >>> 32);
    }

    public static String toString_impl(long millis) {
        return "PositionMillis(millis=" + millis + ")";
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
