package converters

import org.joda.time.DateTime

/** Stores Joda DateTime values as epoch milliseconds in the app's Room tables; null stays null. */
class DateConverter {
    fun toTimestamp(dateTime: DateTime?): Long? = dateTime?.millis

    fun toDateTime(timestamp: Long?): DateTime? = timestamp?.let { DateTime(it) }
}
