/*
 * Comparator that puts subscribed TvPackUiModel objects first. Its arguments are swapped in
 * compareValues, so true sorts before false.
 */
package app.viewmodel.coroutines;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import lv.lmt.straume.model.ui.TvPackUiModel;

public final class TvPackSubscribedComparator<T> implements Comparator<T> {
    @Override
    public final int compare(Object first, Object second) {
        // Example: first subscribed and second not gives compareValues(false, true), which is
        // negative, so first comes first.
        return ComparisonsKt.compareValues(Boolean.valueOf(((TvPackUiModel) second).isSubscribed()), Boolean.valueOf(((TvPackUiModel) first).isSubscribed()));
    }
}
