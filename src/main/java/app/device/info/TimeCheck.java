package app.device.info;

import org.joda.time.DateTime;

public final class TimeCheck {
    public final boolean isNowWithin(DateTime dateTime, DateTime dateTime2) {
        long now = new DateTime().getMillis();
        // A null start time always yields false, even when an end time is given.
        if (dateTime == null) {
            return false;
        }
        // Without an end time the result depends on the start time alone.
        return dateTime2 != null ? dateTime.getMillis() <= now && now <= dateTime2.getMillis() : dateTime.isBeforeNow();
    }

    /** isNowWithin under the name the program click handling calls. */
    public final boolean nowIsWithinPeriod(DateTime start, DateTime end) {
        return isNowWithin(start, end);
    }
}
