package app.ui

import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import lv.lmt.straume.fragment.SeriesDetailsFragment

/**
 * The series screen's row selection: the season buttons and the season description follow the
 * selected episode or season button. [mode] is the series screen's listener number, 4.
 */
class ItemSelectedListener(
    private val fragment: SeriesDetailsFragment,
    @Suppress("UNUSED_PARAMETER") mode: Int,
) : OnItemViewSelectedListener {
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?,
    ) {
        fragment.seriesRowsHandler.onRowItemSelected(item)
    }
}
