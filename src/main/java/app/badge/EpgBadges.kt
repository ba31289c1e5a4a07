package app.badge

import android.content.Context
import app.playback.DateFormatter
import lv.lmt.straume.R
import lv.lmt.straume.common.model.EpgBadge

// The text an EPG item's badge shows: "Live" while it airs, else its day and start time.
fun EpgBadge.badgeText(context: Context): String = when (this) {
    is EpgBadge.Dated -> DateFormatter.formatRelativeDay(dateTime, context)
    else -> context.getString(R.string.live)
}

// The badge's colour as a colour string (Color.parseColor reads it): red while live, else grey.
fun EpgBadge.badgeColor(context: Context): String =
    String.format("#%08X", context.getColor(if (this is EpgBadge.Dated) R.color.text_grey else R.color.red))
