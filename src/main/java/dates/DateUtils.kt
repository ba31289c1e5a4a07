package dates

import org.joda.time.DateTime
import org.joda.time.LocalDate

/** True when the instant falls on today's date in the default time zone; null is never today. */
fun isToday(date: DateTime?): Boolean = date != null && date.toLocalDate() == LocalDate.now()

object DateUtils {
    @JvmStatic
    fun isToday(date: DateTime?): Boolean = dates.isToday(date)
}
