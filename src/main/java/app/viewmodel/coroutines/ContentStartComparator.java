/*
 * Orders ContentUiModel items by start time, earliest first; compareValues places a null start
 * time before any non-null one.
 */
package app.viewmodel.coroutines;

import java.util.Comparator;

import lv.lmt.straume.model.ui.ContentUiModel;

public final class ContentStartComparator<T> implements Comparator {

    @Override
    public final int compare(Object contentUiModel, Object contentUiModel2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ContentUiModel) contentUiModel).getStartTime(), ((ContentUiModel) contentUiModel2).getStartTime());
    }
}
