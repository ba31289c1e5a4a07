/*
 * In-place helpers for mutable collections. removeWhereInPlace filters a list in one of two ways:
 * on a random-access list it moves the kept elements toward the front and then trims the tail, and
 * on other lists it falls back to removeMatching, which deletes through the iterator. addAllFrom
 * appends an iterable's elements, using a single addAll call when the source is a Collection. Each
 * helper reports whether the collection changed.
 */
package app.collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

/**
 * Collection-specific extensions to the standard libraries
 */
public class MutableCollectionsKt {
    /**
     * Removes all elements matching the predicate from this list.
     *
     * @return `true` if any element was removed.
     */
    public static final boolean removeWhereInPlace(final List list, kotlin.jvm.functions.Function1 predicate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "<this>");
        // Non-random-access lists go to removeMatching with shouldRemove true, which depends on
        // the iterator supporting remove.
        if (!(list instanceof RandomAccess)) {
            // A list that has Kotlin's read-only marker but not the mutable-iterable marker is
            // rejected here with a ClassCastException.
            if (!(list instanceof kotlin.jvm.internal.markers.KMappedMarker) || (list instanceof kotlin.jvm.internal.markers.KMutableIterable)) {
                return removeMatching(list, predicate, true);
            }
            kotlin.jvm.internal.TypeIntrinsics.throwCce(list, "kotlin.collections.MutableIterable");
            throw null;
        } else {
            // Each kept element is copied down to writeIndex once. For [1,2,3,4] with evens
            // removed, the scan leaves [1,3,3,4] and writeIndex 2, then indices 3 and 2 are
            // removed, giving [1,3].
            int writeIndex = 0;
            int readIndex = 0;
            int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(list);
            // An empty list has lastIndex -1, so it skips the scan and returns false at the size
            // check.
            if (lastIndex >= 0) {
                while (true) {
                    int index = readIndex;
                    Object element = list.get(index);
                    if (!((Boolean) predicate.invoke(element)).booleanValue()) {
                        // The set is skipped while nothing has been dropped yet, since the element
                        // is already in place.
                        if (writeIndex != index) {
                            list.set(writeIndex, element);
                        }
                        writeIndex++;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    readIndex = index + 1;
                }
            }
            // writeIndex equal to size means no element matched, so the list is left unchanged.
            if (writeIndex >= list.size()) {
                return false;
            }
            int removeIndex = kotlin.collections.CollectionsKt.getLastIndex(list);
            if (removeIndex >= writeIndex) {
                while (true) {
                    // Removes from the last index down to writeIndex, so each removal takes the
                    // current end and the lower positions never move.
                    list.remove(removeIndex);
                    if (removeIndex == writeIndex) {
                        break;
                    } else {
                        removeIndex--;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Adds all elements of the given [elements] to this collection.
     *
     * @return `true` if any of the specified elements were added to the collection.
     */
    public static final boolean addAllFrom(Collection collection, Iterable elements) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collection, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elements, "elements");
        // A Collection argument goes to addAll in one call, and the result is whatever that addAll
        // reports.
        if (elements instanceof Collection) {
            return collection.addAll((Collection) elements);
        }
        boolean modified = false;
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            // modified turns true if any single add reports a change; adds that return false, such
            // as duplicates in a set, do not count.
            if (collection.add(item)) {
                modified = true;
            }
        }
        return modified;
    }

    /**
     * Removes through the iterator every element for which the predicate returns [shouldRemove].
     */
    public static final boolean removeMatching(Iterable iterable, kotlin.jvm.functions.Function1 predicate, boolean shouldRemove) {
        boolean changed = false;
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            // An element is removed when the predicate result equals shouldRemove, so passing
            // false removes the non-matching ones instead.
            if (((Boolean) predicate.invoke(iterator.next())).booleanValue() == shouldRemove) {
                iterator.remove();
                changed = true;
            }
        }
        return changed;
    }
}
