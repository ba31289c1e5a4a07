package app.viewmodel.coroutines;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.model.ui.RecordTabUiModel;
import lv.lmt.straume.viewmodel.RecordsCategoryViewModel;
import androidx.arch.core.util.Function;
import org.joda.time.DateTime;
import kotlin.jvm.internal.Intrinsics;

/**
 * Transform class for grouping records by their start time.
 */
public final class RecordsGroupingTransform implements Function {
    public final RecordsCategoryViewModel viewModel;

    @Override
    public final Object apply(Object obj) {
        LinkedHashMap linkedHashMap;
        Iterable items = (List) obj;
        Intrinsics.checkNotNullExpressionValue(items, "it");
        ArrayList filteredItems;
        Comparator comparator;

        // First, filter and pick the sort order based on the tab type
        if (this.viewModel.getTabType() == RecordTabUiModel.Type.HISTORICAL) {
            // For historical tabs, filter by end time and sort by start time descending
            filteredItems = new ArrayList();
            // An item is historical exactly when its end time is non-null and y() is true. The
            // other branch keeps the complement, so items with no end time never reach the
            // historical tab.
            for (Object element : items) {
                ContentUiModel item = (ContentUiModel) element;
                Intrinsics.checkNotNullParameter(item, "<this>");
                org.joda.time.base.AbstractInstant endTime = item.getEndTime();
                if (endTime != null && endTime.isBeforeNow()) {
                    filteredItems.add(element);
                }
            }
            comparator = new ContentStartDescComparator<>();
        } else {
            // For other tabs, keep the remaining items and sort by start time ascending
            filteredItems = new ArrayList();
            for (Object element : items) {
                ContentUiModel item = (ContentUiModel) element;
                Intrinsics.checkNotNullParameter(item, "<this>");
                org.joda.time.base.AbstractInstant endTime = item.getEndTime();
                if (endTime == null || !endTime.isBeforeNow()) {
                    filteredItems.add(element);
                }
            }
            comparator = new ContentStartComparator<>();
        }
        Iterable sortedItems = kotlin.collections.CollectionsKt.sortedWith(filteredItems, comparator);

        // Group items by a property of their start time
        linkedHashMap = new LinkedHashMap();
        // LinkedHashMap keeps groups in first-seen order, so group order follows the sort above.
        // Items without a start time all share one group under the null key.
        for (Object element : sortedItems) {
            DateTime startTime = ((ContentUiModel) element).getStartTime();

            // Create the grouping key from the start time: its day
            DateTime key = null;
            if (startTime != null) {
                key = startTime.withTimeAtStartOfDay();
            }

            Object list = linkedHashMap.get(key);
            if (list == null) {
                list = new ArrayList();
                linkedHashMap.put(key, list);
            }
            ((List) list).add(element);
        }

        // For historical content, sort items within each group in ascending order
        if (this.viewModel.getTabType() == RecordTabUiModel.Type.HISTORICAL) {
            // Each historical group is re-sorted with the ascending comparator, while the groups
            // themselves keep the order built above.
            LinkedHashMap sortedGroups = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(linkedHashMap.size()));

            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                sortedGroups.put(entry.getKey(),
                        kotlin.collections.CollectionsKt.sortedWith((Iterable) entry.getValue(), new ContentStartOrderComparator<>()));
            }
            linkedHashMap = sortedGroups;
        }

        // Update loading state
        RecordsCategoryViewModel viewModel = this.viewModel;
        // The first call only sets loaded and leaves loading untouched. From the second call on,
        // loading is cleared and isLoading2 is given whether no groups remain.
        if (viewModel.loaded) {
            viewModel.setLoading(false);
            this.viewModel.isLoading2.postValue(linkedHashMap.isEmpty());
        } else {
            viewModel.loaded = true;
        }

        return linkedHashMap;
    }

    public RecordsGroupingTransform(RecordsCategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
