/*
 * Shows one channel's programme list in a leanback VerticalGridView under a day header, and keeps
 * the focused programme as a time of day so rows can be matched across grids. setEpgCardItemList
 * fills the shared adapter, sets the header and selects the programme on air now. Focus changes
 * pass through requestChildFocus, which moves currentFocusedTime and lastFocusedEpgCardItem only
 * when focus steps to a programme next to the current one. focusProgram and
 * setInitialFocusPosition map a time back to a row by minute of day. When a focus search reaches
 * another VerticalEPGView, a task is posted through focusHandler, and restoreFocusedTime can move
 * that grid to this grid's time.
 */
package lv.lmt.straume.view;

import app.ui2.EpgCardAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChannelGridBinding;

import dates.DateUtils;

import app.ui.helpers.ViewBindingsKt;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import timber.log.Timber;

import lv.lmt.straume.R;
import lv.lmt.straume.model.EPGCardItem;

import org.joda.time.DateTime;

import kotlin.collections.CollectionsKt;

import app.ui3.UiTaskRunnable;

import app.tv.util.TvHelpers;

import app.playback.DateFormatter;

@SuppressLint("ViewConstructor")
public final class VerticalEPGView extends FrameLayout {
    /**
     * Supplied by the caller and set on the grid again at every setEpgCardItemList call; its items
     * field is overwritten with each new list.
     */
    private final EpgCardAdapter adapter;

    /**
     * The time whose minute of day picks the focused row. setInitialFocusPosition and
     * requestChildFocus write it; requestChildFocus and restoreFocusedTime read it. It stays null
     * until one of the writers runs.
     */
    private DateTime currentFocusedTime;
    /**
     * The first item's end time, or now for an empty list; hasStartedYesterday compares end times
     * against it.
     */
    private DateTime dateOfTheView;
    private ChannelGridBinding binding;

    private List<EPGCardItem> epgCardItemList;
    /**
     * Set by setInitialFocusPosition and requestChildFocus; focusLastsFocusedProgram refocuses it
     * and does nothing while it is null.
     */
    private EPGCardItem lastFocusedEpgCardItem;

    /**
     * The list must not be null, because it goes straight to firstOrNull and is iterated. On an
     * empty list the header shows the loading text and dateOfTheView becomes now, since Joda
     * treats a null instant as the current time.
     */
    public final void setEpgCardItemList(List<EPGCardItem> epgCardItemList) {
        this.epgCardItemList = epgCardItemList;

        EPGCardItem firstItem = CollectionsKt.firstOrNull(epgCardItemList);
        dateOfTheView = new DateTime(firstItem != null ? firstItem.getEndTime() : null);

        ChannelGridBinding binding = this.binding;

        EPGCardItem firstItemForDate = CollectionsKt.firstOrNull(epgCardItemList);
        binding.channelDayDate.setText(getDayNameStringWithDate(
                firstItemForDate != null ? new DateTime(firstItemForDate.getEndTime()) : null));

        // The adapter is set again on every call. Its items are swapped only after that, and
        // notifyDataSetChanged makes the grid rebind to the new list.
        binding.channelGridView.setAdapter(adapter);
        Timber.d("Setting new program list...");
        adapter.items = epgCardItemList;
        adapter.notifyDataSetChanged();

        // select the program that is on air right now
        Iterator<EPGCardItem> iterator = epgCardItemList.iterator();
        // After the loop, idx is the first item whose getMinuteOfDay() range, wrapping past
        // midnight when the end minute is below the start minute, holds now's, with the start
        // inclusive and the end exclusive. It is -1 when no item matches.
        int idx = 0;
        while (true) {
            if (!iterator.hasNext()) {
                idx = -1;
                break;
            }

            EPGCardItem epgCardItem = iterator.next();
            // now is read again for each item, so a scan that crosses a minute boundary compares
            // later items against the later minute.
            DateTime now = new DateTime();

            int startMinute = new DateTime(epgCardItem.getStartTime()).getMinuteOfDay();
            int endMinute = new DateTime(epgCardItem.getEndTime()).getMinuteOfDay();
            int nowMinute = now.getMinuteOfDay();
            // Example: a programme from 23:30 to 00:30 has startMinute 1410 and endMinute 30, so
            // the wrapping branch applies; at 00:10 nowMinute is 10, and 30 > 10 makes it match. A
            // programme that starts and ends in the same minute never matches.
            boolean contains = startMinute <= endMinute
                    ? startMinute <= nowMinute && endMinute > nowMinute
                    : startMinute <= nowMinute || endMinute > nowMinute;
            if (contains) {
                break;
            }
            idx = idx + 1;
        }
        // Only a match after the first row moves the selection; a match at index 0, or no match
        // (-1), leaves setSelectedPosition uncalled.
        if (idx > 0) {
            binding.channelGridView.setSelectedPosition(idx);
        }
    }

    public VerticalEPGView(Context context, EpgCardAdapter adapter) {
        this(context, null, 0, adapter);
    }

    public VerticalEPGView(Context context, AttributeSet attrs, EpgCardAdapter adapter) {
        this(context, attrs, 0, adapter);
    }

    public VerticalEPGView(Context context, AttributeSet attrs, int defStyleAttr, EpgCardAdapter adapter) {
        super(context, attrs, defStyleAttr);

        this.adapter = adapter;

        // Assigned before setup. The no-argument Handler binds to the constructing thread's
        // Looper, so tasks posted from focusSearch run on that thread.
        focusHandler = new Handler();

        setup();
    }

    @SuppressLint("RestrictedApi")
    private final void setup() {
        // Inflated with attachToRoot true, so the layout becomes this FrameLayout's child. The
        // cast holds only if the binding class of view_vertical_epg is ChannelGridBinding.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_vertical_epg, this, true);

        binding = (ChannelGridBinding) inflate;

        // -1 is View.NO_ID, so only a view without an id gets a generated one; an id from XML or
        // from the caller is kept.
        if (getId() == -1) {
            setId(View.generateViewId());
        }

        VerticalGridView channelGridView = binding.channelGridView;
        ViewBindingsKt.addSpacing(channelGridView, (int) channelGridView.getContext().getResources().getDimension(R.dimen.vertical_item_space));
        // setInitialFocusPosition restores this same alignment value whenever it finds it has
        // changed.
        channelGridView.setWindowAlignment(3);
        channelGridView.setFocusScrollStrategy(0);
    }

    /**
     * Turns a programme into the time used to find its row. Example: if the first item runs from
     * 23:00 to 01:00 and dateOfTheView is its end, this returns 01:00. Its start, minute 1380,
     * would let the minute-of-day search stop on a late-evening item, such as one starting at
     * 22:00.
     */
    private final DateTime getCurrentFocusedTime(EPGCardItem epgCardItem) {
        if (hasStartedYesterday(new DateTime(epgCardItem.getStartTime()), new DateTime(epgCardItem.getEndTime()))) {
            return new DateTime(epgCardItem.getEndTime());
        } else {
            return new DateTime(epgCardItem.getStartTime());
        }
    }

    /**
     * A null date shows the loading text. Today's date shows the "today" string. Any other date is
     * built from the day name, a comma, the getDayOfMonth() number, a dot and the month name.
     */
    private final String getDayNameStringWithDate(DateTime dateTime) {
        String dayOfWeek = null;

        if (dateTime != null) {
            if (DateUtils.isToday(dateTime)) {
                dayOfWeek = getContext().getString(R.string.today);
            } else {
                String[] stringArray = getResources().getStringArray(R.array.day_name_array);
                // getDayOfWeek() is used as a 1-based index, so it must lie between 1 and the length of
                // day_name_array.
                String str = stringArray[dateTime.getDayOfWeek() - 1];

                DateTime dateTime2 = dateTime;
                int dayOfMonth = dateTime2.getDayOfMonth();

                Context context = getContext();

                String monthName = TvHelpers.getMonthName(dateTime2, context);

                // Example: a Wednesday the 5th takes the array's third entry, because Joda numbers
                // Monday as 1, and then appends ", 5. " and the month name from TvHelpers.
                dayOfWeek = str + ", " + dayOfMonth + ". " + monthName;
            }
        }

        // dayOfWeek stays null only when dateTime is null.
        if (dayOfWeek != null) {
            return dayOfWeek;
        } else {
            return getContext().getString(R.string.epg_is_loading);
        }
    }

    /**
     * True when the programme's start and end differ and its end matches dateOfTheView, with
     * DateFormatter.sameMillis judging both tests. dateOfTheView comes from the first item's end,
     * so that item qualifies whenever its start and end differ.
     */
    private final boolean hasStartedYesterday(DateTime dateTime, DateTime dateTime2) {
        boolean sameMillis = DateFormatter.sameMillis(dateTime, dateTime2);
        return !sameMillis && DateFormatter.sameMillis(dateOfTheView, dateTime2);
    }

    /**
     * Does nothing until a non-empty list has been set. Otherwise it records dateTime as
     * currentFocusedTime, then selects and remembers the row found below.
     */
    private final void setInitialFocusPosition(DateTime dateTime) {
        List<EPGCardItem> list = epgCardItemList;
        if (list != null) {
            if (!list.isEmpty()) {
                ChannelGridBinding binding = this.binding;

                BaseGridView baseGridView = binding.channelGridView;
                if (baseGridView.getWindowAlignment() != 3) {
                    baseGridView.setWindowAlignment(3);
                }

                currentFocusedTime = dateTime;

                int intValue = 0;

                List<EPGCardItem> items = this.epgCardItemList;
                if (items != null) {
                    // last program that starts at or before the given time
                    int foundIndex = -1;
                    // Example: with starts of 06:00, 09:00 and 12:00 and a time of 10:15 (minute
                    // 615), the scan from the end skips 12:00 (720) and stops at 09:00 (540),
                    // giving index 1. A time of 05:00 matches nothing and leaves index 0. Only
                    // minutes of day are compared; dates are ignored.
                    for (ListIterator<EPGCardItem> iterator = items.listIterator(items.size()); iterator.hasPrevious(); ) {
                        EPGCardItem epgCardItem = iterator.previous();

                        if (new DateTime(epgCardItem.getStartTime()).minuteOfDay().get() <= dateTime.minuteOfDay().get()) {
                            // After previous(), nextIndex() is the index of the element just
                            // returned.
                            foundIndex = iterator.nextIndex();
                            break;
                        }
                    }
                    if (foundIndex >= 0) {
                        intValue = foundIndex;
                    }
                }

                // set focused item details
                List<EPGCardItem> epgCardItemList = this.epgCardItemList;
                // The list is non-empty here, so intValue is always a valid index.
                lastFocusedEpgCardItem = epgCardItemList != null ? epgCardItemList.get(intValue) : null;

                binding.channelGridView.setSelectedPosition(intValue);
            }
        }
    }

    /**
     * Finds the reference item the same way setInitialFocusPosition does, using currentFocusedTime
     * (or now while that is null), and falls back to CollectionsKt.firstOrNull of the list.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        if (focused instanceof ChannelEPGCardView) {
            EPGCardItem epgCardItem = ((ChannelEPGCardView) focused).getEpgCardItem();
            List<EPGCardItem> epgCardItemList = this.epgCardItemList;
            EPGCardItem epgCardItem2 = null;
            if (epgCardItemList != null) {
                for (ListIterator<EPGCardItem> iterator = epgCardItemList.listIterator(epgCardItemList.size()); iterator.hasPrevious(); ) {
                    EPGCardItem previous = iterator.previous();
                    if (new DateTime(previous.getStartTime()).minuteOfDay().get() <= new DateTime(currentFocusedTime).minuteOfDay().get()) {
                        epgCardItem2 = previous;
                        break;
                    }
                }
            }

            if (epgCardItem2 == null) {
                List<EPGCardItem> epgCardItemList2 = this.epgCardItemList;
                epgCardItem2 = epgCardItemList2 != null ? CollectionsKt.firstOrNull(epgCardItemList2) : null;
            }

            // True when the focused item sits right next to the reference item, meaning the
            // reference starts where the focused item ends or ends where it starts. Example: a
            // reference of 09:00–10:00 and a focused item of 10:00–11:00 match, so the focus time
            // moves to 10:00. Focusing the reference itself, or a programme two slots away,
            // changes nothing.
            boolean isNotInRange = epgCardItem2 != null && epgCardItem != null
                    && (Objects.equals(epgCardItem2.getStartTime(), epgCardItem.getEndTime())
                    || Objects.equals(epgCardItem2.getEndTime(), epgCardItem.getStartTime()));

            if (isNotInRange) {
                Timber.d("requestChildFocus changing current focus time");

                currentFocusedTime = getCurrentFocusedTime(epgCardItem);
                // set focused item details
                lastFocusedEpgCardItem = epgCardItem;
            }
        }
        // Reached for every child, card or not, so normal focus handling always continues.
        super.requestChildFocus(child, focused);
    }

    @Override
    public void clearFocus() {
        // clearFocus is ignored unless this view's direct parent is a RecyclerView.
        if (getParent() == null || !(getParent() instanceof RecyclerView)) {
            return;
        }
        super.clearFocus();
    }

    public final void focusLastsFocusedProgram() {
        EPGCardItem epgCardItem = lastFocusedEpgCardItem;
        if (epgCardItem != null) {
            focusProgram(epgCardItem);
        }
    }

    /**
     * Uses the same start-or-end choice as requestChildFocus, so a programme that began before the
     * view's day is located by its end.
     */
    public final void focusProgram(EPGCardItem epgCardItem) {
        setInitialFocusPosition(getCurrentFocusedTime(epgCardItem));
    }

    private final Handler focusHandler;

    @Override
    public View focusSearch(View focused, int direction) {
        // The one-argument focusSearch searches from this view itself, not from focused.
        View nextFocusView = focusSearch(direction);
        if (nextFocusView instanceof VerticalEPGView) {
            // The UiTaskRunnable is posted, so it runs only after this focus search has returned.
            focusHandler.post(new UiTaskRunnable(this, nextFocusView, 9));
            return super.focusSearch(focused, direction);
        }
        // No next view is offered unless the search found another VerticalEPGView.
        return null;
    }

    /**
     * Static entry point that takes the owning view explicitly and only forwards to
     * restoreFocusedTime.
     */
    public static void onFocusSearchLambda(VerticalEPGView this$0, View nextFocusView) {
        restoreFocusedTime(this$0, nextFocusView);
    }

    // moves the next vertical EPG view to this view's focused time
    private static final void restoreFocusedTime(VerticalEPGView epgView, View focusedView) {
        DateTime currentFocusedTime = epgView.currentFocusedTime;
        // Nothing happens while this view has no focus time. Otherwise focusedView must be a
        // VerticalEPGView, or the cast throws.
        if (currentFocusedTime != null) {
            ((VerticalEPGView) focusedView).setInitialFocusPosition(currentFocusedTime);
        }
    }
}
