/*
 * For type 0, moves the highlight in a CalendarDateAdapter to the clicked date button and reports
 * that date through the adapter's onDateSelected callback.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;

import app.databinding.ChannelInfoBinding2;
import app.databinding.DateBinding;
import app.media.manifest.LanguageTrack;

import lv.lmt.straume.view.PlayerControlView;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener whose type picks the behaviour: 0 moves the calendar date selection, any other
 * value does nothing. The three Object slots are cast per type,
 * so callers must pass them in the order each branch expects.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    DateBinding binding = (DateBinding) this.first;
                    CalendarDateAdapter adapter = (CalendarDateAdapter) this.second;
                    DateTime calendarDateTime = (DateTime) this.third;
                    Intrinsics.checkNotNullParameter(binding, "$this_with");
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(calendarDateTime, "$calendarDateTime");
                    // Clicking the button that is already selected does nothing, so the callback
                    // fires only when the selection changes.
                    if (!Intrinsics.areEqual(binding.dateRoot, adapter.selectedButton)) {
                        LinearLayout linearLayout = adapter.selectedButton;
                        if (linearLayout != null) {
                            // selectedButton can be null before any item has been bound as
                            // selected, or after the selected view was rebound to another date.
                            linearLayout.setSelected(false);
                        }
                        binding.dateRoot.setSelected(true);
                        adapter.selectedButton = binding.dateRoot;
                        // Storing selectedDate makes later binds highlight this date instead of
                        // the last date in the list.
                        adapter.selectedDate = calendarDateTime;
                        adapter.onDateSelected.invoke(calendarDateTime);
                    }
                    return;
                }
        }
    }

    /**
     * Parameters come in the order first, second, third, then type.
     */
    public DispatchClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
