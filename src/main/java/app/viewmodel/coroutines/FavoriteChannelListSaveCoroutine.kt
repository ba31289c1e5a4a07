/*
 * Saves a favourite channel list and publishes it as a custom ChannelList. An id of -1 marks a new
 * list: it gets a random image from the settings, and is synced to obtain its id. A copy with that
 * id is written through UpdateFavoriteChannelListContinuation on the io dispatcher. Only after
 * that write returns is the ChannelList posted, wrapped in OneShot.
 */
package app.viewmodel.coroutines

import app.favorites.ProfileSettingsRepositoryImpl
import app.favorites.UpdateFavoriteChannelListContinuation
import app.util2.OneShot
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.model.ChannelList
import lv.lmt.straume.model.ui.TvChannelUiModel
import lv.lmt.straume.viewmodel.ChannelPanelViewModel

class FavoriteChannelListSaveCoroutine(
    private val favoriteInput: FavoriteTvChannelList,
    private val viewModel: ChannelPanelViewModel,
    private val channels: List<TvChannelUiModel>
) {
    suspend operator fun invoke() {
        val id =
            if (favoriteInput.id != -1) {
                favoriteInput.id
            } else {
                // A new list gets a random image before it is given an id
                val image = viewModel.settingsRepository.getSettings().favListImages.random()
                // These two writes change the caller's object in place before the sync sends it.
                favoriteInput.image = image
                favoriteInput.imageId = image.id
                val favorite = viewModel.favoriteListSync.syncFavoriteChannels(favoriteInput)
                favorite.toInt()
            }

        // The new id exists only on this copy, while favoriteInput keeps -1.
        val favoriteList = favoriteInput.copy(id = id)

        val channelList = ChannelList(
            id = favoriteList.id,
            name = favoriteList.name,
            isCustomList = true,
            list = channels
        )
        // The cast needs the Impl for its dispatcherProvider; any other implementation throws
        // ClassCastException here.
        val profileSettingsRepository = viewModel.profileSettingsRepository as ProfileSettingsRepositoryImpl
        withContext(
            profileSettingsRepository.dispatcherProvider.io()
        ) { UpdateFavoriteChannelListContinuation(profileSettingsRepository, favoriteList)() }
        viewModel.channelListLiveData.postValue(OneShot(channelList))
    }
}
