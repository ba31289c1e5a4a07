/*
 * Comparable indexed field set: per-index type, b_2 field and value, lookup by DateTimeFieldType,
 * and an a_2 via k.
 */
package lj;

import org.joda.time.DateTimeFieldType;

public interface h_2 extends Comparable<h_2>
{
    boolean K(final DateTimeFieldType type);

    int W(final DateTimeFieldType type);

    DateTimeFieldType h(final int index);

    a_2 k();

    int l(final int index);

    int size();

    b_2 v(final int index);
}
