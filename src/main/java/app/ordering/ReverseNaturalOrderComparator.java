/*
 * Singleton comparator that orders descending by calling compareTo with the arguments swapped.
 * reversed() returns NaturalOrderComparator.INSTANCE.
 */
package app.ordering;

import java.util.Comparator;

public final class ReverseNaturalOrderComparator implements Comparator {
    public static final ReverseNaturalOrderComparator INSTANCE = new ReverseNaturalOrderComparator();

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrderComparator.INSTANCE;
    }

    @Override
    public int compare(Object a, Object b) {
        Comparable first = (Comparable) a;
        Comparable second = (Comparable) b;
        // Example: compare(1, 2) evaluates 2.compareTo(1), which is positive, so 2 sorts before 1.
        return second.compareTo(first);
    }
}
