/*
 * Updates the header state first, then adds the playlist to favorites or removes it, by the flag.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.viewmodel.PlaylistViewModel

suspend fun favoriteClick(viewModel: PlaylistViewModel, favorite: Boolean, itemId: Int) {
    viewModel.updateHeaderState(favorite)
    if (favorite) viewModel.playlistRepository.addPlaylistToFavorite(itemId) else viewModel.playbackRepository.removePlaylistFromFavorite(itemId)
}
