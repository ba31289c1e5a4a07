/*
 * Abstract per-field contract used by a_2 and h_2. It reads a field value from a millisecond
 * instant, returns new millisecond values for sets, additions and roundings, formats values as
 * locale text, and reports value ranges for instants and partials. Only J has a body, so behaviour
 * on out-of-range values or unknown text depends entirely on subclasses.
 */
package lj;

import java.util.Locale;

import org.joda.time.DateTimeFieldType;

public abstract class b_2
{
    public abstract boolean A();

    public abstract long B(final long millis);

    public abstract long C(final long millis);

    public abstract long D(final long millis);

    public abstract long E(final long millis);

    public abstract long F(final long millis);

    public abstract long G(final long millis);

    public abstract long H(final long millis, final int value);

    public abstract long I(final long millis, final String text, final Locale locale);

    /**
     * The default form forwards straight to H with the same arguments, so a subclass that
     * overrides only H changes both methods; a subclass may override J alone to treat values
     * differently from H.
     */
    public long J(final long millis, final int value) {
        return this.H(millis, value);
    }

    public abstract long a(final long millis, final int amount);

    public abstract long b(final long millis, final long amount);

    public abstract int c(final long millis);

    public abstract String d(final int value, final Locale locale);

    public abstract String e(final long millis, final Locale locale);

    public abstract String f(final h_2 partial, final Locale locale);

    public abstract String g(final int value, final Locale locale);

    public abstract String h(final long millis, final Locale locale);

    public abstract String i(final h_2 partial, final Locale locale);

    public abstract int j(final long millis, final long otherMillis);

    public abstract long k(final long millis, final long otherMillis);

    public abstract d_2 l();

    public abstract d_2 m();

    public abstract int n(final Locale locale);

    public abstract int o();

    public abstract int p(final long millis);

    public abstract int q(final h_2 partial);

    public abstract int r(final h_2 partial, final int[] values);

    public abstract int s();

    public abstract int t(final h_2 partial);

    public abstract int u(final h_2 partial, final int[] values);

    public abstract String v();

    public abstract d_2 w();

    public abstract DateTimeFieldType x();

    public abstract boolean y(final long millis);

    public abstract boolean z();
}
