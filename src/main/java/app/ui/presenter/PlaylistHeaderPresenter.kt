/*
 * Draws each playlist row's header from a data-binding layout built from the row's
 * IndexedHeaderItem. The header shows a formatted content count, the playlist name and a highlight
 * flag. Values are flushed at once so a recycled header shows the new row without waiting a frame.
 */
package app.ui.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter
import app.databinding.TitleSubtitleBinding
import app.di2.IndexedHeaderItem
import app.di2.PlaylistRow
import lv.lmt.straume.R

class PlaylistHeaderPresenter : RowHeaderPresenter(R.layout.lb_row_header, false) {
    /**
     * Both casts are unchecked: the item must be a PlaylistRow whose headerItem is an
     * IndexedHeaderItem, or a ClassCastException is thrown.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        (viewHolder as PlaylistHeaderViewHolder).run {
            (item as PlaylistRow).headerItem.let { headerItem ->
                (headerItem as IndexedHeaderItem).let {
                    binding.subtitleView.text =
                        viewHolder.view.context.getString(R.string.playlist_content_count, it.contentCount)
                    binding.subtitle = it.name
                    // Only a count above zero highlights the header; a count of 0 leaves it plain.
                    binding.isHighlighted = it.contentCount > 0
                }
            }
            // Applies the binding changes now instead of on the next frame.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        // The parent is passed only so layout params can be inflated; the view is not attached
        // here.
        val binding = TitleSubtitleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PlaylistHeaderViewHolder(binding)
    }

    class PlaylistHeaderViewHolder(val binding: TitleSubtitleBinding) :
        RowHeaderPresenter.ViewHolder(binding.root)
}
