package lv.lmt.straume.viewmodel

import android.content.Context
import app.di2.IndexedHeaderItem
import app.viewmodel.coroutines.favoriteClick
import app.di2.PlaylistHeader
import app.di2.PlaylistRow
import app.ui.helpers.unwrapResult
import app.ui2.RowPartAdapter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.content.Playlist
import lv.lmt.straume.model.StraumeBackground
import lv.lmt.straume.model.ui.PagePart
import kotlin.coroutines.CoroutineContext

/*
 * The playlist screen's work on PlaylistViewModel: loading the playlist and toggling its
 * favourite state.
 */

/** The page parts shown: header, contents row, recommendations. */
val PlaylistViewModel.pageParts: androidx.lifecycle.LiveData<List<PagePart>> get() = playlistItems

/** Favourite changes outlive the screen, so they run in the app's scope. */
val PlaylistViewModel.scope: CoroutineScope get() = appScope

/** Where the playlist load runs: the main thread, errors to the view model. */
val PlaylistViewModel.dispatcher: CoroutineContext get() = dispatchers.main() + coroutineErrorHandler

/** The handler a favourite change reports its failures to. */
val PlaylistViewModel.errorState: CoroutineExceptionHandler get() = coroutineErrorHandler

/** [handler], then [onError] with the same failure. */
fun PlaylistViewModel.exceptionHandler(handler: CoroutineExceptionHandler, onError: (Throwable) -> Unit): CoroutineExceptionHandler =
    handler.withErrorHandler(onError)

/** Puts back the page parts shown before a favourite change that failed. */
fun PlaylistViewModel.restorePageParts(parts: List<PagePart>) {
    playlistItems.postValue(parts)
}

/**
 * isFavorite is the wanted end state: true adds the playlist to favourites, false removes it. The
 * header shows it at once (the screen puts the page parts back if the change fails).
 */
suspend fun PlaylistViewModel.toggleFavorite(isFavorite: Boolean, playlistId: Int) =
    favoriteClick(this, isFavorite, playlistId)

/**
 * Loads the playlist and publishes its background, then the page parts: the header (its
 * favourite button reports to [listener]), the row of its contents and the recommendations.
 */
suspend fun PlaylistViewModel.fetchPlaylist(playlistId: Int, listener: PlaylistHeader.PlaylistClickListener, context: Context) {
    // Throws ClassCastException when the content found is not a Playlist.
    val playlist = playlistTracker(playlistId, listOf("contents.contents.category")).unwrapResult() as Playlist
    // Only the first portrait image is used; without one the background path is null.
    backgroundLiveData.postValue(
        StraumeBackground.UrlBackground(playlist.images?.firstOrNull { it.isPortrait() }?.backgroundImagePath)
    )
    val isFavorite = playlistSettings.isFavorite(playlistId)
    val contents = RowPartAdapter(backgroundRepository).apply {
        // Each item is decorated with the user's state before all are added.
        addAll(0, contentUiModelHelper.toUiModels(playlist.contents).map { userRepository.decorate(it) })
    }
    val parts = mutableListOf<PagePart>(
        PlaylistHeader(playlist, isFavorite, listener),
        // The row's header shows the title and the number of contents (PlaylistHeaderPresenter).
        PlaylistRow(contents, IndexedHeaderItem(playlist.title ?: "", playlist.contentsCount), playlist.id),
    )
    watchlistRepository(context.getString(R.string.recommended_videos), playlistId)?.let { parts.add(it) }
    playlistItems.postValue(parts)
    loading.postValue(false)
}
