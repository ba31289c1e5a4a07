/*
 * Hosts the series playlist details layout and forwards series data, the favourite and watched
 * flags, and the click, toast and play callbacks to its inner playlistVideoDetailsView. It keeps
 * no state of its own, so every update goes straight to that inner view.
 */
package lv.lmt.straume.view

import io.reactivex.functions.Action
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.PlayableDetailsBaseBinding
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.content.Series

class SeriesDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding: PlayableDetailsBaseBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_series_playlist_details, this, true)
    }

    fun updateUI(
        series: Series, hasTrailer: Boolean, showRestriction: Boolean, isLoggedIn: Boolean,
        sid: String?,
    ) {
        // The inner setter takes isLoggedIn before hasTrailer, so the arguments are reordered
        // here.
        binding.playlistVideoDetailsView.setSeries(series, isLoggedIn, hasTrailer, showRestriction, sid)
    }

    fun updateIsFavoriteContent(isFavorite: Boolean) {
        binding.playlistVideoDetailsView.setIsFavoriteContent(isFavorite)
    }

    fun updateIsWatchedContent(isWatched: Boolean) {
        binding.playlistVideoDetailsView.setIsWatchedContent(isWatched)
    }

    fun setOnFavoriteContentClick(onFavoriteContentClick: ((listId: Int, isFavorite: Boolean) -> Unit)?) {
        binding.playlistVideoDetailsView.setOnFavoriteContentClick(onFavoriteContentClick)
    }

    fun setOnShowToast(onShowToast: ((msg: String, duration: Int) -> Unit)? = null) {
        // Adapts a callback that needs a non-null message into one that accepts a nullable
        // message, turning null into an empty string; for example, a null msg with duration 1
        // calls show("", 1). A null callback is passed on as null.
        binding.playlistVideoDetailsView.setOnShowToast(onShowToast?.let { show -> { msg: String?, duration: Int -> show(msg.orEmpty(), duration) } })
    }

    fun setOnPlayAction(action: Action) {
        binding.playlistVideoDetailsView.setOnPlayAction(action)
    }

    fun setOnPlayTrailerAction(action: Action) {
        // Maps the play-trailer action onto the inner view's watch-trailer setter.
        binding.playlistVideoDetailsView.setOnWatchTrailerAction(action)
    }
}
