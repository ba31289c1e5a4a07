/*
 * Formats a millisecond value as colon-separated hours, minutes and seconds, using its absolute
 * value. The signed variant adds a minus sign for negative values and always formats, even at
 * zero.
 */
package lv.lmt.straume.common.model.player

import org.joda.time.Duration
import org.joda.time.Period
import org.joda.time.format.PeriodFormatterBuilder
import kotlin.math.abs

fun PlayerMillis.toTimestamp(
    nullValue: String = "",

    /**
     * Show zero values, default false
     */
    showZeros:Boolean = false
): String {
    // Zero or negative millis return nullValue unless showZeros is set.
    if (millis > 0 || showZeros) {
        val builder = PeriodFormatterBuilder()

        builder.appendHours()
        builder.appendSeparator(":")
        builder.printZeroIfSupported()
        builder.minimumPrintedDigits(2)
        builder.appendMinutes()
        builder.appendSeparator(":")
        builder.appendSeconds()

        val formatter = builder.toFormatter()
        // Example: 3723000 ms gives a period of 1 h 2 min 3 s, printed as 1:02:03.
        val period: Period = Duration(abs(millis)).toPeriod()

        return formatter.print(period)
    } else {
        return nullValue
    }
}

fun PlayerMillis.toSignedTimestamp(
    nullValue: String = ""): String {
    val sign : String =
        if (millis >= 0) ""
        else "-"
    // Passing true means zero still prints as a time rather than as nullValue.
    return sign + toTimestamp(nullValue, true)
}
