package enums;

/**
 * The ids of a numbered set of constants (route ids, event names, speed-test modes, time
 * references): the ids 1 to count, in order. Index i of the array holds the id of ordinal i.
 */
public final class TrickplayModeMapper {
    private TrickplayModeMapper() {
    }

    /** The ids 1 to count. */
    public static int[] values(int count) {
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = i + 1;
        }
        return ids;
    }

    /** The ids 1 to count (the modes of a numbered set, by ordinal). */
    public static int[] toModes(int count) {
        return values(count);
    }
}
