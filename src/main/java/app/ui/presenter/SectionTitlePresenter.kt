/*
 * Presents a SectionHeader as a plain white TextView row, with no standard row header.
 * createRowViewHolder builds the text view and styles it once per holder from dimension resources,
 * so a bind only has to set the title text.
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
import app.di2.SectionHeader
import lv.lmt.straume.R

class SectionTitlePresenter : RowPresenter() {

    init {
        headerPresenter = null // Hide row header
    }

    override fun isUsingDefaultSelectEffect(): Boolean {
        return false
    }

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        val item = item as SectionHeader
        vh.view.let {
            it as TextView
            it.text = item.title
        }
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val cardView = TextView(parent.context)
        cardView.typeface = AppTypefaces.getRegularTypeface(parent.context)
        // getDimension already returns pixels scaled for the display, so the size is applied as
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        cardView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cardView.context.resources.getDimension(R.dimen.font_size_section_title))
        cardView.setTextColor(Color.WHITE)

        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so each margin is just
        // the resource's pixel value truncated by toInt. For example, 24.6 becomes 24.
        layoutParams.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, cardView.context.resources.getDimension(R.dimen.page_section_header_left_margin), cardView.context.resources.displayMetrics).toInt()
        layoutParams.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, cardView.context.resources.getDimension(R.dimen.page_section_header_bottom_margin), cardView.context.resources.displayMetrics).toInt()
        cardView.layoutParams = layoutParams

        return SectionTitleViewHolder(cardView)
    }

    class SectionTitleViewHolder(view: View) : ViewHolder(view)
}
