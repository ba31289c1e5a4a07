/*
 * Presents a PageHeader's title as a page-level white TextView row, with no standard row header.
 * The view is created and styled once per holder from the title font and page header margin
 * dimensions, so a bind only casts the view and sets its text.
 */
package app.ui.presenter

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.RowPresenter
import app.device.info.AppTypefaces
import app.di2.PageHeader
import lv.lmt.straume.R

class TextHeaderPresenter : RowPresenter() {

    init {
        headerPresenter = null // Hide row header
    }

    override fun isUsingDefaultSelectEffect(): Boolean {
        return false
    }

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        val pageHeader = item as PageHeader
        vh.view.let {
            it as TextView
            it.text = pageHeader.title
        }
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val cardView = TextView(parent.context)
        cardView.typeface = AppTypefaces.getRegularTypeface(parent.context)
        // getDimension already yields display-scaled pixels, so the text size is set in
        // COMPLEX_UNIT_PX to avoid scaling it twice.
        cardView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cardView.context.resources.getDimension(R.dimen.font_size_title))
        cardView.setTextColor(Color.WHITE)

        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // applyDimension with COMPLEX_UNIT_PX passes the value through unchanged, so each margin
        // equals the resource's pixel size, truncated. For example, 31.9 becomes 31.
        layoutParams.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, cardView.context.resources.getDimension(R.dimen.page_header_left_margin), cardView.context.resources.displayMetrics).toInt()
        layoutParams.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, cardView.context.resources.getDimension(R.dimen.page_header_bottom_margin), cardView.context.resources.displayMetrics).toInt()
        cardView.layoutParams = layoutParams

        return TextHeaderViewHolder(cardView)
    }

    class TextHeaderViewHolder(view: View) : ViewHolder(view)
}
