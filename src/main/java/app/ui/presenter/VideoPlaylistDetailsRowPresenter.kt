/*
 * Creates a VideoPlaylistDetailsView row with no row header. Binding casts the item to
 * VideoPlaylistRowModel, which throws for other types, then calls updateUI with null.
 */
package app.ui.presenter

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.RowPresenter
import app.di2.VideoPlaylistRowModel
import lv.lmt.straume.view.VideoPlaylistDetailsView

class VideoPlaylistDetailsRowPresenter : RowPresenter() {

    init {
        headerPresenter = null
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val view = VideoPlaylistDetailsView(parent.context)
        return VideoPlaylistDetailsViewHolder(view)
    }

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        (item as VideoPlaylistRowModel).let { row ->
            (vh.view as VideoPlaylistDetailsView).updateUI(
                null
            )
        }
    }

    /**
     * Returning false turns off RowPresenter's built-in dimming of rows that are not selected.
     */
    override fun isUsingDefaultSelectEffect(): Boolean {
        return false
    }

    class VideoPlaylistDetailsViewHolder(view: View) : ViewHolder(view)
}
