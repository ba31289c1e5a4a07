/*
 * Keeps a section title and an HTML description that getDescription turns into styled text.
 */
package lv.lmt.straume.model.ui

import android.os.Build
import android.text.Html
import android.text.Spanned

data class DescriptionSectionUiModel(
        var title: String,
        val shouldShowTitle: Boolean,
        private var description: String
) : SectionUiModel {

    fun getDescription(): Spanned {
        // The parser then sees the ordinary line-break tag.
        val replacedDescription = description.replace("</br>", "<br>")

        // From API 24 the overload with FROM_HTML_MODE_LEGACY is used, and older versions use the
        // deprecated one.
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(replacedDescription, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(replacedDescription)
        }

        return spanned
    }
}
