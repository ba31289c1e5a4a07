/*
 * Renders a detail header row as a PlayableDetailsView, with no row header view. A full bind
 * through onBindRowViewHolder wires the play, trailer, toast and favorite callbacks, loads the
 * poster and pack banner, fills the text fields and sets the progress bar. A partial bind reads
 * one Bundle from the payloads and refreshes only the fields that Bundle carries, so callbacks set
 * by the full bind stay in place. Both paths turn seconds into a percentage with the
 * ProgressCalculator given at construction.
 */
package app.ui.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.device.info.ProgressCalculator
import app.di2.PlayableDetailsHeader
import lv.lmt.straume.model.ui.VideoDetailsUiModel
import lv.lmt.straume.view.PlayableDetailsView
import lv.lmt.straume.view.setOnWatchTrailerAction

class PlayableDetailsRowPresenter(private val actions: ProgressCalculator) : RowPresenter() {
    /**
     * Assigned in createRowViewHolder, so reading it before the first view holder is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var hostContext: Context

    init {
        // With a null header presenter, RowPresenter builds no header view for this row.
        headerPresenter = null
    }

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        hostContext = parent.context
        return PlayableDetailsViewHolder(PlayableDetailsView(parent.context))
    }


    /**
     * Returning false turns off RowPresenter's built-in dimming of rows that are not selected.
     */
    override fun isUsingDefaultSelectEffect(): Boolean {
        return false
    }

    override fun onBindViewHolder(
        viewHolder: Presenter.ViewHolder,
        item: Any,
        payloads: MutableList<Any>?
    ) {
        // Expects a list payload whose last element is a Bundle; for payloads [[bundleA, bundleB]]
        // this picks bundleB. A null or differently shaped payload, or an empty Bundle, falls
        // through to a full bind.
        val payload = (payloads?.lastOrNull() as? List<*>)?.lastOrNull()
        if (payload is Bundle && !payload.isEmpty) {
            (item as PlayableDetailsHeader).let { header ->
                (viewHolder.view as PlayableDetailsView).apply {
                    (payload.get("playableUiModelState") as? VideoDetailsUiModel)
                        ?.let { playableDetailsUiModel ->
                            populateFieldsFromVideo(playableDetailsUiModel)
                            // This block runs only when the Bundle holds a VideoDetailsUiModel
                            // under that key, while the favorite state below is applied in every
                            // case.
                            setButtons(playableDetailsUiModel)
                            setProgressToPercent(
                                actions.getPercent(
                                    playableDetailsUiModel.contentProgress.seconds,
                                    playableDetailsUiModel.contentProgress.totalSeconds
                                )
                            )
                            setOnPlayAction { header.onPlayClick?.invoke() }
                        }
                    // A missing key falls back to the header's own isFavorite value.
                    setIsFavoriteContent(
                        payload.getBoolean(
                            "playableFavoriteButtonState",
                            header.isFavorite
                        )
                    )
                }
            }
        } else {
            // RowPresenter's two-argument bind passes the call on to onBindRowViewHolder, so every
            // field is rebound.
            onBindViewHolder(viewHolder, item)
        }
    }

    override fun onBindRowViewHolder(vh: RowPresenter.ViewHolder, item: Any) {
        (item as PlayableDetailsHeader).let { header ->
            (vh.view as PlayableDetailsView).apply {
                val viewHolder = vh as PlayableDetailsViewHolder
                val tvPackUrl = header.tvPack?.logo?.fullPath
                val playableDetails = header.videoDetailsUiModel.contentProgress
                // The trailer action is attached only when the model reports a trailer.
                if (header.videoDetailsUiModel.hasTrailer) {
                    setOnWatchTrailerAction(
                        PlayTrailerAction(
                            this@PlayableDetailsRowPresenter,
                            item
                        )
                    )
                }
                setOnPlayAction { header.onPlayClick?.invoke() }
                setOnShowToast(header.onShowToast)
                setIsFavoriteContent(header.isFavorite)
                setTvPackBanner(
                    header.videoDetailsUiModel.isAvailable,
                    header.videoDetailsUiModel.packCodes,
                    tvPackUrl
                )
                loadPosterImage(header.videoDetailsUiModel.image?.fullPath)
                populateFieldsFromVideo(header.videoDetailsUiModel)
                setOnFavoriteContentClick(
                    header.onAddOrRemoveFavoriteContent,
                    item.videoDetailsUiModel.id
                )
                // Uses the same calculator and fields as the partial bind, so both paths show the
                // same percentage for the same progress.
                setProgressToPercent(
                    actions.getPercent(
                        playableDetails.seconds,
                        playableDetails.totalSeconds
                    )
                )
            }
        }
    }

    class PlayableDetailsViewHolder(view: View) : RowPresenter.ViewHolder(view)
}
