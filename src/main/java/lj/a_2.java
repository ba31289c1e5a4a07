/*
 * Declares an abstract contract built on Joda-Time's DateTimeZone. It has accessors that hand out
 * field objects of types b_2 and d_2, conversions between field values and millisecond instants,
 * and methods that read values out of h_2 partials and i_2 periods. N and O return further a_2
 * instances, O taking a zone, and p exposes the zone itself. Every member is abstract, so all
 * behaviour, including argument checks, comes from subclasses.
 */
package lj;

import org.joda.time.DateTimeZone;

public abstract class a_2
{
    public abstract d_2 A();

    public abstract b_2 B();

    public abstract d_2 C();

    public abstract b_2 D();

    public abstract b_2 E();

    public abstract d_2 F();

    /**
     * Takes a partial and a base millisecond value and returns a long; what the result holds is
     * left to implementations.
     */
    public abstract long G(final h_2 partial, final long millis);

    public abstract void H(final h_2 partial, final int[] values);

    public abstract b_2 I();

    public abstract d_2 J();

    public abstract b_2 K();

    public abstract b_2 L();

    public abstract d_2 M();

    public abstract a_2 N();

    public abstract a_2 O(final DateTimeZone zone);

    public abstract b_2 P();

    public abstract b_2 Q();

    public abstract b_2 R();

    public abstract d_2 S();

    public abstract long a(final long millis, final long amount, final int factor);

    public abstract d_2 b();

    public abstract b_2 c();

    public abstract b_2 d();

    public abstract b_2 e();

    public abstract b_2 f();

    public abstract b_2 g();

    public abstract b_2 h();

    public abstract d_2 i();

    public abstract b_2 j();

    public abstract d_2 k();

    public abstract int[] l(final h_2 partial, final long millis);

    public abstract int[] m(final i_2 period, final long millis);

    public abstract long n(final int year, final int month, final int day, final int millisOfDay);

    public abstract long o(final int year, final int month, final int day, final int hour, final int minute, final int second, final int millis);

    public abstract DateTimeZone p();

    public abstract b_2 q();

    public abstract d_2 r();

    public abstract b_2 s();

    public abstract b_2 t();

    @Override
    public abstract String toString();

    public abstract d_2 u();

    public abstract d_2 v();

    public abstract b_2 w();

    public abstract b_2 x();

    public abstract b_2 y();

    public abstract b_2 z();
}
