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

    /** The ordinal of an id (the id less one); 0 stands for no constant and is refused. */
    public static int toOrdinal(int id) {
        if (id == 0) {
            throw new NullPointerException("No constant (id 0)");
        }
        return id - 1;
    }

    /** Same as toOrdinal: the value a constant is parcelled as. */
    public static int toValue(int id) {
        return toOrdinal(id);
    }

    /** The ids 1 to count (the modes of a numbered set, by ordinal). */
    public static int[] toModes(int count) {
        return values(count);
    }
}
