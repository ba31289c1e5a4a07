/*
 * Observes a map of recording groups and rebuilds the recordings screen from it. Each entry
 * becomes one list row: its header is the weekday, or the localized "today", followed by the day
 * and month of the group's first recording, and its adapter holds the group's items. The title
 * item and the tabs presenter go in front of these rows, and the combined list replaces the rows
 * presenter's items. The grid is then shown and can take focus only when at least one group
 * exists. A null value is ignored.
 */
package app.ui;

import android.view.View;
import android.content.Context;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.di2.PageHeader;
import app.di2.StraumeListRow;
import app.extension.ViewVisibilityKt;
import app.helper.SectionRowBuilder;
import app.tv.util.TvHelpers;
import app.ui2.RowPartAdapter;
import dates.DateUtils;
import lv.lmt.straume.R;
import lv.lmt.straume.fragment.RecordsCategoryFragment;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.model.ui.PagePart;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class RecordsGroupObserver implements Observer {
    public final RecordsCategoryFragment fragment;

    public RecordsGroupObserver(RecordsCategoryFragment recordsCategoryFragment) {
        this.fragment = recordsCategoryFragment;
    }

    @Override
    public final void onChanged(Object t) {
        if (t != null) {
            // Rows follow the map's iteration order.
            Map map = (Map) t;
            RecordsCategoryFragment recordsCategoryFragment = this.fragment;
            SectionRowBuilder fragmentRowHelper = recordsCategoryFragment.sectionRowBuilder;
            // sectionRowBuilder must be set before the first change arrives, or an
            // uninitialized-property exception is thrown.
            if (fragmentRowHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRowHelper");
                throw null;
            }
            Context requireContext = recordsCategoryFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            ArrayList arrayList = new ArrayList(map.size());
            // One row per group, titled with the day and date of its first recording
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // first throws NoSuchElementException on an empty group, so every group needs at
                // least one recording; the start time itself may still be null.
                DateTime startTime = ((ContentUiModel) CollectionsKt.first((List) entry.getValue())).getStartTime();
                StringBuilder sb;
                String str;
                if (DateUtils.isToday(startTime)) {
                    sb = new StringBuilder();
                    sb.append(requireContext.getString(R.string.today));
                    sb.append(", ");
                    sb.append(startTime != null ? Integer.valueOf(startTime.getDayOfMonth()) : null);
                    sb.append(". ");
                    if (startTime == null) {
                        str = null;
                    } else {
                        str = TvHelpers.getMonthName(startTime, requireContext);
                    }
                } else {
                    sb = new StringBuilder();
                    String dayName;
                    if (startTime != null) {
                        // Joda numbers the days 1 for Monday to 7 for Sunday, so subtracting one
                        // indexes a seven-entry array; Wednesday (3), for example, reads entry 2.
                        dayName = requireContext.getResources().getStringArray(R.array.days_when)[startTime.getDayOfWeek() - 1];
                        Intrinsics.checkNotNullExpressionValue(dayName, "context.resources.getStr\u2026when)[this.dayOfWeek - 1]");
                    } else {
                        dayName = null;
                    }
                    // With a null start time, the day name, day number and month are each appended
                    // as the text "null".
                    sb.append(dayName);
                    sb.append(", ");
                    sb.append(startTime != null ? Integer.valueOf(startTime.getDayOfMonth()) : null);
                    sb.append(". ");
                    if (startTime == null) {
                        str = null;
                    } else {
                        str = TvHelpers.getMonthName(startTime, requireContext);
                    }
                }
                // A group whose first recording starts on the 5th gives the day word, then ", 5.
                // ", then the month name from TvHelpers.
                String rowTitle = sb.append(str).toString();
                RowPartAdapter rowPartAdapter = new RowPartAdapter(fragmentRowHelper.getLandscapeContentPresenterSelector());
                rowPartAdapter.setRowParts((List) entry.getValue());
                // The row id is record_row_ followed by the title.
                arrayList.add(new StraumeListRow("record_row_" + rowTitle, new HeaderItem(rowTitle), rowPartAdapter));
            }
            PagePart[] parts = new PagePart[2];
            parts[0] = recordsCategoryFragment.getTitleItem();
            parts[1] = recordsCategoryFragment.getTabsPresenter();
            // The two fixed page parts come before all group rows.
            List plus = CollectionsKt.plus(kotlin.collections.CollectionsKt.listOf(parts), arrayList);
            recordsCategoryFragment.getRowsPresenter().replaceItems(plus);
            RowsSupportFragment rowsSupportFragment = recordsCategoryFragment.rowsFragment;
            // rowsFragment must be set by now, or an uninitialized-property exception is thrown.
            if (rowsSupportFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rowsSupportFragment");
                throw null;
            }
            VerticalGridView verticalGridView = rowsSupportFragment.getVerticalGridView();
            Intrinsics.checkNotNullExpressionValue(verticalGridView, "");
            // show runs only when the grid is not already visible.
            if (!(verticalGridView.getVisibility() == View.VISIBLE)) {
                ViewVisibilityKt.show(verticalGridView);
            }
            // With no groups, the grid still shows the title and tabs but cannot take focus.
            verticalGridView.setFocusable(!arrayList.isEmpty());
        }
    }
}
