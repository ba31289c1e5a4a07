/*
 * Comparable type that exposes one millisecond value through getMillis.
 */
package lj;

public interface e_2 extends Comparable<e_2> {
    long getMillis();
}
