/*
 * Formats dates for display relative to the current day, using string resources, and compares two
 * date-times by calendar day.
 */
package app.playback;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.R;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DateFormatter {
    public static final DateTimeFormatter timeFormat;

    static {
        // This is a 24-hour pattern, so 21:05 prints as "21:05" with no AM or PM.
        timeFormat = DateTimeFormat.forPattern("HH:mm");
    }

    // Today, tomorrow, yesterday or "<day>. <month>", followed by the time
    public static final String formatRelativeDay(DateTime dateTime, Context context) {
        if (dateTime == null) {
            return "";
        }
        StringBuilder formatted = new StringBuilder();
        LocalDate date = dateTime.toLocalDate();
        // The current date in the default time zone is the reference for all the day comparisons
        // below.
        LocalDate today = new DateTime().toLocalDate();
        String day;
        if (Intrinsics.areEqual(date, today)) {
            day = context.getString(R.string.today);
        } else if (Intrinsics.areEqual(date.minusDays(1), today)) {
            day = context.getString(R.string.tomorrow);
        } else if (!Intrinsics.areEqual(date.plusDays(1), today)) {
            // Months are numbered 1 to 12, so the array needs at least 12 entries. For example,
            // month 3 with day 5 reads index 2 and gives "5. " plus that month name.
            String month = context.getResources().getStringArray(R.array.months)[date.getMonthOfYear() - 1];
            day = date.getDayOfMonth() + ". " + month;
        } else {
            day = context.getString(R.string.yesterday);
        }
        return formatted.append(day).append(' ').append(timeFormat.print(dateTime)).toString();
    }

    /**
     * Truncates each value to the start of its day before comparing, so 08:00 and 22:30 on the
     * same day count as equal. Two nulls are equal; one null alone is not.
     */
    public static final boolean sameMillis(DateTime dateTime, DateTime other) {
        Long millis;
        if (dateTime != null) {
            millis = Long.valueOf(dateTime.withTimeAtStartOfDay().getMillis());
        } else {
            millis = null;
        }

        Long otherMillis;
        if (other != null) {
            otherMillis = Long.valueOf(other.withTimeAtStartOfDay().getMillis());
        } else {
            otherMillis = null;
        }

        return Intrinsics.areEqual(millis, otherMillis);
    }
}
