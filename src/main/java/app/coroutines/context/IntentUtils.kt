package app.coroutines.context

import android.content.Context
import app.badge.badgeColor
import app.badge.badgeText
import lv.lmt.straume.common.model.EpgBadge
import org.joda.time.DateTime
import org.joda.time.LocalDate

/** Helpers the screens share (programme badges). */
object IntentUtils {

    /**
     * The badge of a programme: Live while it airs (start <= now <= end), else its start day:
     * today, tomorrow, yesterday or an explicit date. Null without a start time.
     */
    @JvmStatic
    fun createEpgBadge(startTime: DateTime?, endTime: DateTime?): EpgBadge? {
        if (startTime == null) return null
        val now = DateTime()
        if (!startTime.isAfter(now) && endTime != null && !endTime.isBefore(now)) {
            return EpgBadge.Live.INSTANCE
        }
        val day = startTime.toLocalDate()
        val today = LocalDate.now()
        return when (day) {
            today -> EpgBadge.Today(startTime)
            today.plusDays(1) -> EpgBadge.Tomorrow(startTime)
            today.minusDays(1) -> EpgBadge.Yesterday(startTime)
            else -> EpgBadge.ExplicitDate(startTime)
        }
    }

    @JvmStatic
    fun epgBadge(startTime: DateTime?, endTime: DateTime?): EpgBadge? = createEpgBadge(startTime, endTime)

    @JvmStatic
    fun getBadgeText(badge: EpgBadge, context: Context): String = badge.badgeText(context)

    /** A colour string for Color.parseColor. */
    @JvmStatic
    fun getBadgeColor(badge: EpgBadge, context: Context): String = badge.badgeColor(context)
}
