/*
 * Turns watched-second counts into "hh:mm:ss" text, with every part zero-padded to at least two
 * digits.
 */
package lv.lmt.straume.common.model;

import kotlin.text.StringsKt;

import lv.lmt.straume.common.api.model.ContentWatchSeconds;

public final class WatchedSecondsKt {

    public static final String toTimestamp(ContentWatchSeconds seconds) {
        // The seconds value is narrowed to int by a cast before formatting.
        return toTimestamp_qwXYcZM(WatchedSeconds.constructor_impl((int) seconds.getSeconds()));
    }

    private static final String getPaddedTimeValue(int value) {
        // Pads to width 2 with '0'; longer values such as "100" are left as they are.
        return StringsKt.padStart(String.valueOf(value), 2, '0');
    }

    // Formats the watched seconds as hh:mm:ss
    public static final String toTimestamp_qwXYcZM(int seconds) {
        // Worked example: 3725 gives 62 minutes, so 1 hour, 2 minutes and 5 seconds, which formats
        // as "01:02:05". Hours are not capped, so 360000 formats as "100:00:00".
        int totalMinutes = seconds / 60;
        return getPaddedTimeValue(totalMinutes / 60) + ":" + getPaddedTimeValue(totalMinutes % 60) + ":" + getPaddedTimeValue(seconds % 60);
    }
}
