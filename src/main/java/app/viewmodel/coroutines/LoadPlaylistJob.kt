/*
 * Fetches the playlist for a category and publishes its background from the first portrait image,
 * with a null path when there is none. It then publishes three page parts: the info header, a row
 * of the playlist's contents, and a recommended-videos row. The background and the items use
 * setValue, so the job must run on the main thread.
 */
package app.viewmodel.coroutines

import adapters.ContentArrayAdapter
import android.content.Context
import app.ui.helpers.unwrapResult
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.content.Playlist
import lv.lmt.straume.model.StraumeBackground
import lv.lmt.straume.model.ui.PagePart
import lv.lmt.straume.viewmodel.PlaylistViewModel
import pages.PlaylistInfoPart
import pages.PlaylistRowHeader
import pages.PlaylistRowPart

/**
 * Loads the playlist, publishes its background and the page parts built from it.
 */
suspend fun loadPlaylistJob(viewModel: PlaylistViewModel, categoryId: Int, gridType: PlaylistInfoPart.GridType, context: Context) {
    // The cast throws ClassCastException if the tracker returns content that is not a Playlist.
    val playlist = viewModel.playlistTracker.getContent(categoryId, listOf("contents.contents.category")).unwrapResult() as Playlist
    viewModel.backgroundLiveData.setValue(
        StraumeBackground.UrlBackground(
            playlist.images
                ?.firstOrNull { it.isPortrait }
                ?.backgroundImagePath
        )
    )

    val data = playlist.let { it: Playlist ->
        val isFavorite = viewModel.playlistSettings.isFavorite(categoryId)
        val headerRow = PlaylistInfoPart(it, isFavorite, gridType)
        ContentArrayAdapter(viewModel.backgroundRepository).apply {
            // Contents are mapped to UI models and decorated by the user repository, then added at
            // index 0 in one call.
            addAll(0, viewModel.contentUiModelHelper.toUiModels(it.contents).map { model -> viewModel.userRepository.decorate(model) })
        }.let { adapter: ContentArrayAdapter ->
            val playlistTitle = playlist.title
            // A missing title shows as an empty header, and the count shown is the playlist's
            // contentsCount.
            val headerItem = PlaylistRowPart(adapter, PlaylistRowHeader(playlistTitle ?: "", playlist.contentsCount), playlist.id)
            return@let listOf<PagePart>(
                headerRow,
                headerItem,

                // Recommended videos row
                viewModel.watchlistRepository.loadRecommendations(context.getString(R.string.recommended_videos), categoryId)
            )
        }
    }

    viewModel.playlistItems.setValue(data)
    // Loading is cleared only after the items are set, so if any step above throws it is never
    // cleared here.
    viewModel.loading.postValue(false)
}
