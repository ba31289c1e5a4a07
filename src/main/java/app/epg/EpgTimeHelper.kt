package app.epg

import org.joda.time.DateTime
import org.joda.time.LocalDate

/** Time checks of the guide's cards. */
object EpgTimeHelper {
    /**
     * Whether a card starting at startTime belongs to the day on air now: it starts today (in the
     * default time zone). The EPG panel uses it to find today's column when no live programme is
     * known.
     */
    @JvmStatic
    fun isAiring(startTime: DateTime): Boolean = startTime.toLocalDate() == LocalDate.now()
}
