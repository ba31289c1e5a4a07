package app.viewmodel.coroutines;

import java.util.Comparator;

import lv.lmt.straume.common.api.model.content.EpgItem;

/**
 * Comparator that sorts a list of EPG items by comparing their start times.
 */
public final class EpgStartTimeComparator2<T> implements Comparator {

    /**
     * Unchecked casts mean every compared element must be an EpgItem, or a ClassCastException is
     * thrown mid-sort.
     */
    @Override
    public final int compare(Object first, Object second) {
        // Compare the start times of two EPG items
        return kotlin.comparisons.ComparisonsKt.compareValues(((EpgItem) first).getStartTime(), ((EpgItem) second).getStartTime());
    }
}
