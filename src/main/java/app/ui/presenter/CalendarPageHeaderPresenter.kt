/*
 * Leanback row presenter that draws a CalendarPageUiModel as a header row, with the standard row
 * header removed and the default selection effect turned off. createRowViewHolder builds one
 * CalendarPageHeaderView per holder, and each bind casts the view and item and passes the model to
 * updateUI.
 */
package app.ui.presenter

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.RowPresenter
import lv.lmt.straume.model.ui.CalendarPageUiModel
import lv.lmt.straume.view.CalendarPageHeaderView

class CalendarPageHeaderPresenter : RowPresenter() {

    init {
        headerPresenter = null // Hide row header
    }

    override fun isUsingDefaultSelectEffect(): Boolean {
        return false
    }

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        val headerView = vh.view as CalendarPageHeaderView
        headerView.updateUI(item as CalendarPageUiModel)
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val calendarHeaderView = CalendarPageHeaderView(parent.context)
        return CalendarPageHeaderViewHolder(calendarHeaderView)
    }

    class CalendarPageHeaderViewHolder(view: View) : ViewHolder(view)

}
