/*
 * Wraps an int count of watched seconds as a Kotlin inline value class. The static *_impl methods
 * act on the raw int, and box_impl and unbox_impl convert to and from a WatchedSeconds object.
 * Equality and hash depend only on that int.
 */
package lv.lmt.straume.common.model;

public final class WatchedSeconds {
    private final int watchedSeconds;

    public static boolean equals_impl(int i, Object obj) {
        if (!(obj instanceof WatchedSeconds)) {
            return false;
        }
        if (i != ((WatchedSeconds) obj).unbox_impl()) {
            return false;
        }
        return true;
    }

    /**
     * Compares two raw ints directly, without boxing either one.
     */
    public static final boolean equals_impl0(int i, int other) {
        return i == other;
    }

    public static int hashCode_impl(int i) {
        // The hash is the value itself, so 90 hashes to 90.
        return i;
    }

    public static String toString_impl(int i) {
        return "WatchedSeconds(watchedSeconds=" + i + ')';
    }

    public boolean equals(Object obj) {
        return equals_impl(this.watchedSeconds, obj);
    }

    public final int getWatchedSeconds() {
        return this.watchedSeconds;
    }

    public int hashCode() {
        return hashCode_impl(this.watchedSeconds);
    }

    public String toString() {
        return toString_impl(this.watchedSeconds);
    }

    private WatchedSeconds(int watchedSeconds) {
        this.watchedSeconds = watchedSeconds;
    }

    public final int unbox_impl() {
        return this.watchedSeconds;
    }

    /**
     * Returns the int unchanged; negative values are accepted.
     */
    public static int constructor_impl(int i) {
        return i;
    }

    public static final WatchedSeconds box_impl(int i) {
        return new WatchedSeconds(i);
    }
}
