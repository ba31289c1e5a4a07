/*
 * Turns a map from string-resource ids to reminder lists into Leanback list rows on the reminders
 * fragment. Each entry becomes one row whose header is the resolved string and whose items are
 * sorted by live start date. The row id comes from the row count when the row is added.
 */
package app.ui;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.lifecycle.Observer;
import app.di2.StraumeListRow;
import app.ui.presenter.CardPresenterSelector;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lv.lmt.straume.fragment.RemindersFragment;

public final class RemindersObserver implements Observer {
    public final RemindersFragment fragment;

    public RemindersObserver(RemindersFragment remindersFragment) {
        this.fragment = remindersFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Map map = (Map) obj;
        if (map != null && (!map.isEmpty())) {
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                int intValue = ((Number) entry.getKey()).intValue();
                List list = (List) entry.getValue();
                StringBuilder builder = new StringBuilder("reminder_row_");
                // Uses the adapter size before this row is added. With two existing rows the id is
                // reminder_row_2, and the next entry gets reminder_row_3.
                builder.append(this.fragment.getRowsAdapter().size());
                String rowId = builder.toString();
                CardPresenterSelector cardPresenterSelector = this.fragment.presenterFactory;
                if (cardPresenterSelector != null) {
                    ArrayObjectAdapter arrayObjectAdapter = new ArrayObjectAdapter(cardPresenterSelector);
                    // LiveDateComparator sorts by getLiveDateFrom, earliest first, with null dates
                    // first. sortedWith returns a new list and leaves the map's list as it was.
                    arrayObjectAdapter.addAll(0, kotlin.collections.CollectionsKt.sortedWith(list, new LiveDateComparator<>()));
                    this.fragment.getRowsAdapter().add(new StraumeListRow(rowId, new HeaderItem(this.fragment.getString(intValue)), arrayObjectAdapter));
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("landscapeContentPresenterSelector");
                    throw null;
                }
            }
        }
    }
}
