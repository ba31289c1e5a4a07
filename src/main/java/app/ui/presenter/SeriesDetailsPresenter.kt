/*
 * Renders a SeriesHeader as a series details row, with no standard row header. A full bind
 * connects the toast, play, optional trailer and favorite callbacks, then fills the view from the
 * series and its flags. A partial bind, driven by a Bundle nested in the first payload, updates
 * only the favorite and watched buttons. createRowViewHolder stores the parent context and uses it
 * to build the view.
 */
package app.ui.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.di2.SeriesHeader
import errors.ProfileSaveException
import app.ui2.MultiCallbackListener
import lv.lmt.straume.view.SeriesDetailsView

class SeriesDetailsPresenter : RowPresenter() {
    init {
        headerPresenter = null // Hide row header
    }

    override fun isUsingDefaultSelectEffect(): Boolean {
        return false
    }

    /**
     * Assigned in createRowViewHolder from the most recent parent. Reading it before any holder
     * has been created throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        val item = item as SeriesHeader
        val seriesDetailsView: SeriesDetailsView = vh.view as SeriesDetailsView

        seriesDetailsView.setOnShowToast(item.seriesHeaderProcessor::onShowToast)

        seriesDetailsView.setOnPlayAction(
            ProgramSaver(
                this,
                item
            )
        )

        // hasTrailer is nullable, and null counts as no trailer, so no trailer action is set in
        // that case.
        if (item.series.hasTrailer == true) {
            seriesDetailsView.setOnPlayTrailerAction(MultiCallbackListener(item))
        }

        seriesDetailsView.updateUI(
            item.series,
            item.isSeriesWatched,
            item.isContentAvailable,
            item.isAddedAsFavoriteContent,
            item.tvPack?.logo?.fullPath
        )
        seriesDetailsView.setOnFavoriteContentClick(item.onAddOrRemoveFavoriteContent)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: List<Any>?) {
        val firstPayload = payloads?.firstOrNull() as? List<*>
        val bundlePayload = firstPayload?.firstOrNull() as? Bundle
        if (bundlePayload == null || bundlePayload.isEmpty) {
            onBindViewHolder(viewHolder, item)
            return
        }
        // If the view has some other type, this throws ProfileSaveException naming that view,
        // rather than a bare ClassCastException.
        val seriesDetailsView = viewHolder.view as? SeriesDetailsView ?: throw ProfileSaveException("Error expected seriesDetailsView, but got ${viewHolder.view}")
        val modelItem = item as SeriesHeader
        // Each state falls back to the item's own value when its key is missing, so a bundle may
        // carry just one of the two keys.
        seriesDetailsView.updateIsFavoriteContent(bundlePayload.getBoolean("seriesFavoriteButtonState", modelItem.isAddedAsFavoriteContent ))
        seriesDetailsView.updateIsWatchedContent(bundlePayload.getBoolean("seriesWatchButtonState", modelItem.isSeriesWatched))
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        this.context = parent.context
        val seriesDetailsView = SeriesDetailsView(this.context)
        return SeriesDetailsViewHolder(seriesDetailsView)
    }

    class SeriesDetailsViewHolder(view: View) : ViewHolder(view)
}
