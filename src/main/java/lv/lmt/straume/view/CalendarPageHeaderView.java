/*
 * Shows a calendar page header: a title, a description and a horizontal row of dates. Selecting a
 * date is passed to a callback taken from the UI model. The layout is inflated and attached once
 * in the constructor, and updateUI fills it from a CalendarPageUiModel.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CalendarSectionBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.CalendarPageUiModel;

import org.joda.time.DateTime;

import app.ui2.CalendarDateAdapter;

public final class CalendarPageHeaderView extends FrameLayout {
    private final CalendarSectionBinding binding;

    public CalendarPageHeaderView(Context context) {
        // Mask bit 2 marks attrs as omitted, so the two-argument constructor receives null.
        this(context, null, 2, null);
    }

    public CalendarPageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToParent is true, so the inflated layout becomes this FrameLayout's child.
        this.binding = (CalendarSectionBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_calendar_page_header, this, true);
    }

    public CalendarPageHeaderView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public final void updateUI(CalendarPageUiModel calendarPageUiModel) {
        Intrinsics.checkNotNullParameter(calendarPageUiModel, "calendarPageUiModel");
        CalendarSectionBinding binding = this.binding;
        binding.title.setText(calendarPageUiModel.getTitle());
        binding.description.setText(calendarPageUiModel.getDescription());
        Function1<DateTime, Unit> setCalendarContentForDate = calendarPageUiModel.getSetCalendarContentForDate();
        // Every call builds a fresh adapter and layout manager, so the date row is rebuilt from
        // the model rather than updated in place.
        CalendarDateAdapter adapter = new CalendarDateAdapter(setCalendarContentForDate);
        RecyclerView dates = binding.dates;
        dates.setLayoutManager(new LinearLayoutManager(dates.getContext(), RecyclerView.HORIZONTAL, false));
        dates.setAdapter(adapter);
        List<DateTime> calendarDates = calendarPageUiModel.getCalendarDates();
        Intrinsics.checkNotNullParameter(calendarDates, "value");
        // The adapter's date list is assigned as a field rather than through a method, so
        // notifyDataSetChanged is what makes the row show it.
        adapter.dates = calendarDates;
        adapter.notifyDataSetChanged();
    }
}
