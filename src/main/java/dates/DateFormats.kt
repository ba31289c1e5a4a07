package dates

import org.joda.time.ReadableInstant
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

/** Date formats of the API's query parameters (updated_after, starts_until, ends_after). */
object DateFormats {
    /** ISO 8601 in UTC, e.g. 2024-05-01T10:00:00.000Z. */
    @JvmField
    val formatter = Formatter(ISODateTimeFormat.dateTime().withZoneUTC())

    @JvmField
    val FORMATTER = formatter

    class Formatter(private val printer: DateTimeFormatter) {
        fun format(instant: ReadableInstant): String = printer.print(instant)
    }
}
