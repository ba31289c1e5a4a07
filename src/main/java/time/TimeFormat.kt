package time

import org.joda.time.DateTime

/** Formats of times shown on the cards. */
object TimeFormat {
    /** The start and end times of an EPG item as "HH:mm - HH:mm", e.g. "20:30 - 21:15". */
    @JvmStatic
    fun formatInterval(start: DateTime, end: DateTime): String =
        start.toString("HH:mm") + " - " + end.toString("HH:mm")
}
