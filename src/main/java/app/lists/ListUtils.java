package app.lists;

import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /**
     * Whether both lists hold the same elements, in any order (a selection compared with the one it
     * started from).
     */
    public static boolean sameContents(List<?> first, List<?> second) {
        return first.size() == second.size() && first.containsAll(second) && second.containsAll(first);
    }
}
