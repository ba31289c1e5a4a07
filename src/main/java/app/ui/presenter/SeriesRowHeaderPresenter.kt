/*
 * Row header presenter that replaces the layout inflation with a data-bound title/subtitle view.
 * The item must be a PlaylistButtonRow whose headerItem is an IndexedHeaderItem, or the casts
 * throw. Its name and highlight flag are pushed into the binding, which is flushed right away.
 */
package app.ui.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter
import app.databinding.TitleSubtitleBinding
import app.di2.IndexedHeaderItem
import app.di2.PlaylistButtonRow
import lv.lmt.straume.R

class SeriesRowHeaderPresenter : RowHeaderPresenter(R.layout.lb_row_header, false) {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = TitleSubtitleBinding.inflate(layoutInflater, parent, false)

        return SeriesRowHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val viewH = viewHolder as SeriesRowHeaderViewHolder
        val headerItem = (item as PlaylistButtonRow).headerItem as IndexedHeaderItem
        viewH.binding.apply {
            subtitle = headerItem.name
            // Every header except the one at position 0 is highlighted. For example, positions 0,
            // 1 and 2 give false, true and true.
            highlighted = headerItem.position > 0
            executePendingBindings()
        }
    }

    inner class SeriesRowHeaderViewHolder(val binding: TitleSubtitleBinding) : ViewHolder(binding.root) {

    }
}
