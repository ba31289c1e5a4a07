package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Iterable-specific extensions to the standard libraries
 */
public class IterablesKt {
    /**
     * Returns the size of this iterable if it is known, or the specified [defaultValue] otherwise.
     */
    public static final int sizeOrDefault(Iterable iterable, int defaultValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "<this>");
        // A non-Collection iterable is never traversed here, so a lazy or single-use iterable is
        // not consumed just to learn its size.
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultValue;
    }

    /**
     * Returns a single list of all elements from all iterables in the given iterable.
     */
    public static final List flatten(Iterable iterable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "<this>");
        ArrayList list = new ArrayList<>();
        // Each element must itself be an Iterable; any other element fails this cast with
        // ClassCastException.
        for (Iterable element : (Iterable<Iterable>) iterable) {
            MutableCollectionsKt.addAllFrom(list, element);
        }
        return list;
    }
}
