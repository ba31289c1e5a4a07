package app.helper

import android.content.Context
import lv.lmt.straume.R

/** The restriction a streaming source carries (e.g. LINKED_IM_STB_ONLY), as the user is told it. */
class SourceRestriction(val restriction: String) {
    fun getMessage(context: Context): String = context.getString(R.string.error_content_not_available)
}

fun createRestriction(restriction: String): SourceRestriction = SourceRestriction(restriction)
