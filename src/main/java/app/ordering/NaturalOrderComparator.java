/*
 * Singleton comparator that orders elements by their own compareTo. reversed() returns the
 * ReverseNaturalOrderComparator singleton instead of building a new wrapper.
 */
package app.ordering;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseNaturalOrderComparator.INSTANCE;
    }

    @Override
    public int compare(Object a, Object b) {
        Comparable first = (Comparable) a;
        Comparable second = (Comparable) b;
        // Both arguments must be Comparable, and a null first argument throws
        // NullPointerException.
        return first.compareTo(second);
    }
}
