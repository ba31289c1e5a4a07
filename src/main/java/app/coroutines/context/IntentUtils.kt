package app.coroutines.context

import android.content.Context
import android.content.Intent
import app.badge.badgeColor
import app.badge.badgeText
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.model.EpgBadge
import lv.lmt.straume.model.ui.ProfileUiModel
import org.joda.time.DateTime
import org.joda.time.LocalDate

/** Helpers the screens share (programme badges, profiles, intents). */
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

    /** The API profile for a profile card's UI model (its image as an ApiImage with id and path). */
    @JvmStatic
    fun toProfile(profile: ProfileUiModel): Profile = Profile(
        id = profile.id,
        name = profile.name,
        image = profile.image?.let { ApiImage(id = it.id ?: 0, fullPath = it.imageUrl ?: "") },
        isChild = profile.isChild,
        isActive = profile.isActive,
        isDefault = profile.isDefault,
        lastChannelContentId = profile.lastChannelContentId,
        createdAt = profile.createdAt
    )

    /** An intent that starts its activity afresh, as the root of a new task. */
    @JvmStatic
    fun forRestart(intent: Intent): Intent = Intent.makeRestartActivityTask(intent.component)

    /** A launcher programme's or recommendation card's link: it opens the app in a new task. */
    @JvmStatic
    fun prepare(intent: Intent): Intent = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /** The same for the recommendation cards' links (CompatibilityRecommendationsWorker). */
    @JvmStatic
    fun withFlags(intent: Intent): Intent = prepare(intent)
}
