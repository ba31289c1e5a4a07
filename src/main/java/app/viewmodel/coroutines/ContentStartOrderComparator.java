/*
 * Sorts ContentUiModel items ascending by start time, with compareValues putting a null start time
 * ahead of any set one.
 */
package app.viewmodel.coroutines;

import java.util.Comparator;

import lv.lmt.straume.model.ui.ContentUiModel;

public final class ContentStartOrderComparator<T> implements Comparator {

    @Override
    public final int compare(Object contentUiModel, Object contentUiModel2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ContentUiModel) contentUiModel).getStartTime(), ((ContentUiModel) contentUiModel2).getStartTime());
    }
}
