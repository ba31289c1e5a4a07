/*
 * Renders a LivestreamDetailsHeader as a live stream details row, with no standard row header. A
 * full bind connects the play, toast and favorite callbacks, loads the poster and fills the view
 * from the countdown model. A partial bind reads a Bundle nested in the first payload and updates
 * only the countdown fields, the play action and the favorite state, without a full rebind.
 * Payloads that carry no such Bundle fall back to the full bind.
 */
package app.ui.presenter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.di2.LivestreamDetailsHeader
import lv.lmt.straume.model.ui.CountdownUiModel
import lv.lmt.straume.view.LiveStreamDetailsView

class LiveStreamPresenter : RowPresenter() {
    init {
        headerPresenter = null // Hide row header
    }

    override fun isUsingDefaultSelectEffect(): Boolean {
        return false
    }

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        val item: LivestreamDetailsHeader = item as LivestreamDetailsHeader
        val view: LiveStreamDetailsView = vh.view as LiveStreamDetailsView
        val mHolder = vh as LiveStreamViewHolder

        view.setOnPlayAction {
            item.onPlayClick?.invoke()
        }
        view.setOnShowToast(item.onShowToast)
        view.setIsFavoriteContent(item.isFavorite)

        view.loadPosterImage(item.countdownUiModel.image?.fullPath)
        view.populateFieldsFromVideo(item.countdownUiModel)

        view.setOnFavoriteContentClick(item.onAddOrRemoveFavoriteContent, item.countdownUiModel.id)
        view.setUiModel(countdownUiModel = item.countdownUiModel)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        // Expects payloads shaped like [[Bundle, ...], ...]. Only the first element of the first
        // payload list is read, and any other shape yields null.
        val bundlePayload = (payloads?.firstOrNull() as? List<*>)?.firstOrNull() as? Bundle
        if (bundlePayload == null || bundlePayload.isEmpty) {
            onBindViewHolder(viewHolder, item)
            return
        }
        val modelItem = item as LivestreamDetailsHeader
        val viewItem = viewHolder.view as LiveStreamDetailsView
        val countdownUiState = bundlePayload.get("livestreamCountdownUiState") as? CountdownUiModel
        countdownUiState?.let {
            viewItem.populateFieldsFromVideo(it)
            viewItem.setUiModel(countdownUiModel = it)
            viewItem.setOnPlayAction {
                modelItem.onPlayClick?.invoke()
            }
        }
        // When the bundle lacks the key, the button falls back to the item's isFavorite, so a
        // countdown-only payload resets it to the stored value.
        viewItem.setIsFavoriteContent(bundlePayload.getBoolean("playableFavoriteButtonState", modelItem.isFavorite))
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val cardView = LiveStreamDetailsView(parent.context)
        return LiveStreamViewHolder(cardView)
    }

    class LiveStreamViewHolder(view: View) : ViewHolder(view)
}
