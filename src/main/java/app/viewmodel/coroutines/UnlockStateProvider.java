/*
 * Groups symbol constants, two static helpers and a LiveData mapping that share no state.
 * lockState builds a kotlinx Mutex. fillEpgGaps copies a channel's EPG cards, pads before and
 * after them, fills inner gaps in 90 minute steps, then drops cards outside the window. apply
 * reports whether the first WorkInfo in a list is running.
 */
package app.viewmodel.coroutines;

import kotlin.ranges.LongProgression;
import kotlin.ranges.LongRange;
import kotlinx.coroutines.internal.Symbol;
import lv.lmt.straume.model.EPGCardItem;
import androidx.arch.core.util.Function;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexImpl;
import org.joda.time.DateTime;
import kotlin.collections.LongIterator;
import androidx.work.WorkInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The LOCKED and UNLOCKED symbols mark a mutex's state.
 */
public final class UnlockStateProvider implements Function {
    /**
     * Each symbol is a distinct object, so code can test for it by reference.
     */
    public static final Symbol UNLOCK_FAIL_STATE = new Symbol("UNLOCK_FAIL");
    public static final Symbol LOCKED_STATE = new Symbol("LOCKED");
    public static final Symbol UNLOCKED_STATE = new Symbol("UNLOCKED");

    // Creates a mutex; bit 0 of the mask selects the default (unlocked) state
    public static Mutex lockState(boolean defaultState, int skip) {
        // Bit 0 of skip overrides the flag: lockState(true, 1) builds MutexImpl(false), while
        // lockState(true, 0) keeps true.
        if ((skip & 1) != 0) {
            defaultState = false;
        }
        // MutexImpl's boolean says whether the mutex starts locked.
        return new MutexImpl(defaultState);
    }

    // Pads the EPG list with placeholder cards so it covers the given time window,
    // splitting long gaps into 90 minute cards, and drops cards outside the window
    public static final List<EPGCardItem> fillEpgGaps(int channelId, final List<EPGCardItem> epgCardItemList, long channelStartMillis, long channelEndMillis, boolean visible) {
        Intrinsics.checkNotNullParameter(epgCardItemList, "epgCardItemList");
        // Works on a copy, so the caller's list is untouched; cards are taken in list order and
        // not sorted here.
        List mutableEpgCardList = kotlin.collections.CollectionsKt.toMutableList(epgCardItemList);
        int duration_Min = 90;

        // Empty input: a visible row gets one card spanning the whole window, flagged false, and
        // returns at once; otherwise a card of 90 * 60000 = 5,400,000 ms flagged true is seeded at
        // the window start and padding continues from it.
        if (mutableEpgCardList.isEmpty()) {
            if (visible) {
                mutableEpgCardList.add(0, new EPGCardItem(new DateTime(channelStartMillis), new DateTime(channelEndMillis), false, channelId));
                return mutableEpgCardList;
            }
            mutableEpgCardList.add(0, new EPGCardItem(new DateTime(channelStartMillis), new DateTime((duration_Min * 60000) + channelStartMillis), true, channelId));
        }

        List mutableEpgCardList2 = kotlin.collections.CollectionsKt.toMutableList(mutableEpgCardList);
        long firstStartMillis = ((EPGCardItem) kotlin.collections.CollectionsKt.first(mutableEpgCardList2)).getStartTime().getMillis();
        // A leading gap gets a card flagged !visible; when hidden and the gap is at least 90
        // minutes it covers only the first 90, leaving the rest to the inner fill: window start 0,
        // first card at 4 h gives [0, 1.5 h].
        if (firstStartMillis - channelStartMillis > 0) {
            long minGap = 1000 * 60 * 90;
            long start = !visible && firstStartMillis - channelStartMillis >= minGap ? channelStartMillis + minGap : firstStartMillis;
            EPGCardItem emptyEpg = new EPGCardItem(new DateTime(channelStartMillis), new DateTime(start), visible ^ true, channelId);
            mutableEpgCardList2.add(0, emptyEpg);
        }

        List mutableEpgCardList3 = kotlin.collections.CollectionsKt.toMutableList(kotlin.collections.CollectionsKt.toMutableList(mutableEpgCardList2));
        long lastMillis = ((EPGCardItem) kotlin.collections.CollectionsKt.last(mutableEpgCardList3)).getEndTime().getMillis();
        // Mirror of the leading case: hidden, last end 1.5 h and window end 5 h gives [3.5 h, 5
        // h]; otherwise the card runs from the last end to the window end.
        if (channelEndMillis - lastMillis > 0) {
            long minVisibleGap = 1000 * 60 * 90;
            long endMillis = !visible && channelEndMillis - lastMillis >= minVisibleGap ? channelEndMillis - minVisibleGap : lastMillis;
            EPGCardItem emptyEpg = new EPGCardItem(new DateTime(endMillis), new DateTime(channelEndMillis), visible ^ true, channelId);
            mutableEpgCardList3.add(emptyEpg);
        }

        // Windows of two, step 1, partial kept: cards a, b, c yield [a,b], [b,c] and [c], so each
        // card is emitted once, the last through the single-item window.
        List windowedList = kotlin.collections.CollectionsKt.windowed(kotlin.collections.CollectionsKt.toMutableList(mutableEpgCardList3), 2, 1, true);
        ArrayList resultList = new ArrayList();
        for (List windowItems : (List<List>) windowedList) {
            if (windowItems.size() != 1) {
                EPGCardItem lastItem = (EPGCardItem) kotlin.collections.CollectionsKt.last(windowItems);
                long startValue = ((EPGCardItem) kotlin.collections.CollectionsKt.first(windowItems)).getEndTime().getMillis();
                long endValue = ((EPGCardItem) kotlin.collections.CollectionsKt.last(windowItems)).getStartTime().getMillis();
                // The gap spans the earlier card's end to one millisecond before the next card's
                // start; touching or overlapping cards give an empty range and no fillers, and the
                // Long.MIN_VALUE check keeps endValue - 1 from wrapping.
                LongProgression range = endValue <= Long.MIN_VALUE ? LongRange.Companion.getEMPTY() : new LongRange(startValue, endValue - 1L);
                LongProgression range2 = range;
                Intrinsics.checkNotNullParameter(range2, "<this>");
                long step = 1000 * 60 * 90;
                kotlin.ranges.RangesKt.checkStepIsPositive(true, step);
                long first = range2.getFirst();
                long last = range2.getLast();
                long step2 = range2.getStep() > 0 ? step : -step;
                LongProgression range3 = LongProgression.Companion.fromClosedRange(first, last, step2);
                ArrayList destinationListLong = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range3, 10));
                Iterator gapIterator = range3.iterator();
                while (gapIterator.hasNext()) {
                    long startMillis = ((LongIterator) gapIterator).nextLong();
                    // Each filler ends 90 minutes after its start or at the next card's start,
                    // whichever is earlier: a gap from 10:00 to 13:00 gives [10:00, 11:30] and
                    // [11:30, 13:00].
                    destinationListLong.add(new EPGCardItem(new DateTime(startMillis), new DateTime(Math.min(90000 * 60 + startMillis, lastItem.getStartTime().getMillis())), true, channelId));
                }
                List gapsList = kotlin.collections.CollectionsKt.toMutableList((ArrayList) destinationListLong);
                EPGCardItem headItem = (EPGCardItem) kotlin.collections.CollectionsKt.first(windowItems);
                // The window's head card goes before its fillers, keeping the output in time
                // order.
                gapsList.add(0, headItem);
                windowItems = gapsList;
            }
            kotlin.collections.CollectionsKt.addAll(resultList, windowItems);
        }
        ArrayList destinationList = new ArrayList();
        Iterator filterIterator = resultList.iterator();
        while (filterIterator.hasNext()) {
            Object selectedItem = filterIterator.next();
            EPGCardItem currentItem = (EPGCardItem) selectedItem;
            // Keeps cards overlapping the open window: one ending exactly at channelStartMillis or
            // starting at channelEndMillis is dropped, as is any zero-length card.
            boolean include = currentItem.getEndTime().getMillis() > channelStartMillis &&
                    currentItem.getStartTime().getMillis() < channelEndMillis &&
                    currentItem.getStartTime().getMillis() != currentItem.getEndTime().getMillis();
            if (include) {
                destinationList.add(selectedItem);
            }
        }
        return destinationList;
    }

    // Whether the first work info in the list is running
    @Override
    public Object apply(Object o) {
        List list = (List) o;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // Only the first entry counts; an empty list gives null and so false.
        WorkInfo workInfo = (WorkInfo) kotlin.collections.CollectionsKt.firstOrNull(list);
        return (workInfo != null ? workInfo.getState() : null) == WorkInfo.State.RUNNING;
    }
}
