package app.viewmodel.coroutines;

import java.util.Comparator;

import lv.lmt.straume.model.ui.ContentUiModel;

/**
 * Comparator that sorts content items in descending order by their start time.
 */
public final class ContentStartDescComparator<T> implements Comparator {

    /**
     * Both arguments must be ContentUiModel. This uses the same key as ContentStartComparator with
     * the arguments swapped.
     */
    @Override
    public final int compare(Object first, Object second) {
        // Reverse the comparison to sort in descending order
        return kotlin.comparisons.ComparisonsKt.compareValues(((ContentUiModel) second).getStartTime(), ((ContentUiModel) first).getStartTime());
    }
}
