/*
 * Shows a playlist header row as a PlaylistDetailsView with no row header. A full bind hands the
 * PlaylistHeader to updateUI. A bind carrying a non-empty Bundle payload updates only the favorite
 * state.
 */
package app.ui.presenter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.di2.PlaylistHeader
import lv.lmt.straume.view.PlaylistDetailsView

class PlaylistDetailsRowPresenter : RowPresenter() {

    init {
        headerPresenter = null
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val view = PlaylistDetailsView(parent.context)
        return PlaylistDetailsViewHolder(view)
    }

    /**
     * Items that are not a PlaylistHeader are skipped, and the view keeps whatever it showed
     * before.
     */
    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        (item as? PlaylistHeader)?.let { header ->
            (vh.view as PlaylistDetailsView).updateUI(header)
        }
    }

    override fun onBindViewHolder(
        viewHolder: Presenter.ViewHolder,
        item: Any,
        payloads: MutableList<Any>?
    ) {
        // For payloads [[bundleA, bundleB]] this picks bundleB; any other shape, or an empty
        // Bundle, triggers a full bind.
        val payload = (payloads?.lastOrNull() as? List<*>)?.lastOrNull()
        if (payload is Bundle && !payload.isEmpty) {
            (viewHolder.view as PlaylistDetailsView).run {
                // If the key is absent, the header's own isFavorite value is used. This cast is
                // unchecked and throws for items of other types.
                setIsFavoriteContent(
                    payload.getBoolean(
                        PLAYLIST_FAVORITE_CHANGED_STATE,
                        (item as PlaylistHeader).isFavorite
                    )
                )
            }
        } else {
            // Goes through RowPresenter, which reaches onBindRowViewHolder and then updateUI.
            onBindViewHolder(viewHolder, item)
        }
    }

    override fun isUsingDefaultSelectEffect(): Boolean {
        return false
    }

    class PlaylistDetailsViewHolder(view: View) : ViewHolder(view)

    companion object {
        private const val PLAYLIST_FAVORITE_CHANGED_STATE =
            "playlistFavoriteButtonState"
    }
}
