/*
 * Orders Content items by getLiveDateFrom, earliest first, putting null dates before any non-null
 * date.
 */
package app.ui;

import java.util.Comparator;

import lv.lmt.straume.common.api.model.content.Content;

public final class LiveDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Content) t).getLiveDateFrom(), ((Content) t2).getLiveDateFrom());
    }
}
