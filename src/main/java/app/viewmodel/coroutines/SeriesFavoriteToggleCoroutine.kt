/*
 * Adds itemId to favorites when favorite is true, otherwise removes it, through the view model's
 * separate add and remove objects.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.viewmodel.SeriesViewModel

suspend fun addOrRemoveFavoriteContent(
    favorite: Boolean,
    viewModel: SeriesViewModel,
    itemId: Int
) {
    if (favorite)
        viewModel.addFavoriteContent.addPlaylistToFavorite(itemId)
    else
        viewModel.removeFavoriteContent.removePlaylistFromFavorite(itemId)
}
