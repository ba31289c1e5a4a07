package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DateBinding;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.R;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

/**
 * RecyclerView adapter showing a list of dates, each bound to a [DateBinding].
 *
 * @property setCalendarContentForDate A callback receiving the date of the clicked item.
 * @property dates List of [DateTime] shown by the adapter; the last one starts selected.
 */

public final class CalendarDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Function1<DateTime, Unit> onDateSelected;
    public List<DateTime> dates = new ArrayList();
    /**
     * The date view currently highlighted. DispatchClickListener clears it and moves the highlight
     * when another date is clicked.
     */
    public LinearLayout selectedButton;
    /** The date the user picked; until a click, the last date counts as picked. */
    public DateTime selectedDate;

    /**
     * This class extends [RecyclerView.ViewHolder] and contains the binding for each item view
     * of recyclerView.
     *
     * @property binding The item's [DateBinding]
     */

    public final class DateViewHolder extends RecyclerView.ViewHolder {
        public final DateBinding binding;

        public DateViewHolder(DateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    public CalendarDateAdapter(Function1<? super DateTime, Unit> setCalendarContentForDate) {
        Intrinsics.checkNotNullParameter(setCalendarContentForDate, "setCalendarContentForDate");
        onDateSelected = (Function1<DateTime, Unit>) setCalendarContentForDate;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        if (viewHolder instanceof DateViewHolder) {
            DateViewHolder holder = (DateViewHolder) viewHolder;
            DateTime item = dates.get(position);
            Intrinsics.checkNotNullParameter(item, "calendarDateTime");
            DateBinding binding = holder.binding;
            CalendarDateAdapter adapter = this;
            DateTime calendarDateTime = item;

            TextView textView = binding.dayText;
            textView.setText(calendarDateTime.dayOfMonth().getAsText(null));

            TextView textView2 = binding.monthText;
            Context context = binding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "root.context");
            // G() is shifted down by one to index the array: a value of 1 reads index 0, 3 reads
            // index 2. The array needs an entry for every value G() can return.
            String str = context.getResources().getStringArray(R.array.months_cap_shortened)[calendarDateTime.getMonthOfYear() - 1];
            Intrinsics.checkNotNullExpressionValue(str, "context.resources.getStr…ortened)[monthOfYear - 1]");
            textView2.setText(str);


            // The item equal to the picked date (the last date in the list until a click) is
            // highlighted and becomes selectedButton. Dates compare with equals, so an earlier
            // duplicate of it is highlighted too. Any other date is cleared, as its view may be a
            // recycled one.
            if (Intrinsics.areEqual(calendarDateTime, adapter.selectedDate != null ? adapter.selectedDate : CollectionsKt.last(adapter.dates))) {
                binding.dateRoot.setSelected(true);
                adapter.selectedButton = binding.dateRoot;
            } else {
                binding.dateRoot.setSelected(false);
                if (adapter.selectedButton == binding.dateRoot) {
                    adapter.selectedButton = null;
                }
            }

            // A new listener is attached on each bind, capturing this row's binding and date, so a
            // recycled view acts on the date it now shows.
            binding.dateRoot.setOnClickListener(new DispatchClickListener(binding, adapter, calendarDateTime, 0));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        DateBinding inflate = (DateBinding) androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.view_calendar_btn, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(parent.context))");

        // Each date button is a fixed square of calendar_date_btn_layout_size. The gap between
        // buttons is applied only as an end margin.
        int size = (int) parent.getContext().getResources().getDimension(R.dimen.calendar_date_btn_layout_size);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.setMargins(0, 0, (int) parent.getContext().getResources().getDimension(R.dimen.margin_between_calendar_date_btn), 0);
        inflate.getRoot().setLayoutParams(layoutParams);

        return new DateViewHolder(inflate);
    }

}
