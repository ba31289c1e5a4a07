/*
 * Comparable instant giving its milliseconds, a Joda-Time Instant via X, and an a_2 via k.
 */
package lj;

import org.joda.time.Instant;

public interface f_2 extends Comparable<f_2>
{
    Instant X();

    long getMillis();

    a_2 k();
}
