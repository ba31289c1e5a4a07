package app.helper

import android.content.Context
import errors.CodedException
import lv.lmt.straume.R
import lv.lmt.straume.StraumeApplication

/**
 * The restriction a streaming source carries (e.g. LINKED_IM_STB_ONLY), as the user is told it: the
 * error the player screen shows instead of playing the source.
 */
class SourceRestriction(val restriction: String) :
    // The error dialog shows the message, which is the text the user is told.
    CodedException(message = StraumeApplication.instance?.getString(R.string.error_content_not_available)) {
    fun getMessage(context: Context): String = context.getString(R.string.error_content_not_available)

    override fun message(context: Context): String = getMessage(context)
}

fun createRestriction(restriction: String): SourceRestriction = SourceRestriction(restriction)
