/*
 * Abstract duration-field contract; y turns a subtraction into a call to f or g with the amount
 * negated, and everything else is left to subclasses.
 */
package lj;

import org.joda.time.DurationFieldType;

public abstract class d_2 implements Comparable<d_2>
{
    // Subtracts by adding the negated value; Integer.MIN_VALUE is widened to long before negation.
    public long y(final long millis, final int value) {
        // Negating Integer.MIN_VALUE as an int overflows back to -2147483648, so this case goes to
        // the long overload, where the negation yields 2147483648.
        if (value == Integer.MIN_VALUE) {
            final long longValue = value;
            if (longValue == Long.MIN_VALUE) {
                throw new ArithmeticException("Long.MIN_VALUE cannot be negated");
            }
            return this.g(millis, -longValue);
        }
        return this.f(millis, -value);
    }

    public abstract long f(final long millis, final int value);

    public abstract long g(final long millis, final long value);

    public abstract int i(final long millis, final long otherMillis);

    public abstract long m(final long millis, final long otherMillis);

    public abstract DurationFieldType n();

    public abstract long q();

    public abstract boolean t();

    public abstract boolean w();
}
