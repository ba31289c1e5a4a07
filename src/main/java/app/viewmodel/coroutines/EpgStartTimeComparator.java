/*
 * Comparator that orders EpgItem objects by start time, earliest first. compareValues ranks null
 * below any non-null value, so items without a start time sort to the front.
 */
package app.viewmodel.coroutines;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import lv.lmt.straume.common.api.model.content.EpgItem;

public final class EpgStartTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((EpgItem) first).getStartTime(), ((EpgItem) second).getStartTime());
    }
}
