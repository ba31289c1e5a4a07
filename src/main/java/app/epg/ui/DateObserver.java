/*
 * Forwards each emitted date in epoch milliseconds to the navigation rows fragment as its selected
 * date, and repositions the fragment's "now" button for the same instant.
 */
package app.epg.ui;

import androidx.lifecycle.Observer;

import lv.lmt.straume.fragment.epg.EPGCategoryFragment;
import lv.lmt.straume.fragment.epg.EPGNavigationFragment;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

public final class DateObserver<T> implements Observer {
    public final EPGCategoryFragment fragment;

    public DateObserver(EPGCategoryFragment ePGCategoryFragment) {
        this.fragment = ePGCategoryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            // Any Number is accepted and read as a long; a non-Number value throws
            // ClassCastException.
            long millis = ((Number) obj).longValue();
            // Joda's DateTime(long) uses the default time zone.
            DateTime dateTime = new DateTime(millis);
            EPGNavigationFragment navigationFragment = this.fragment.navigationRowsFragment;
            // The navigation fragment must be initialized before a date is emitted, or this
            // throws.
            if (navigationFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationRowsFragment");
                throw null;
            }
            navigationFragment.selectedDate = dateTime;
            this.fragment.updateNowButtonPosition(new DateTime(millis));
        }
    }
}
