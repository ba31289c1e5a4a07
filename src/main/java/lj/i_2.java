/*
 * Indexed set of duration values with a PeriodType, a DurationFieldType and value for each index,
 * and lookup by type.
 */
package lj;

import org.joda.time.DurationFieldType;
import org.joda.time.PeriodType;

public interface i_2
{
    PeriodType f();

    int g(final DurationFieldType type);

    DurationFieldType h(final int index);

    int l(final int index);

    int size();
}
