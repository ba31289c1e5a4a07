/*
 * Adds a favorite channel list through the profile data source on the default dispatcher and
 * returns the Int that the data source produces.
 */
package app.favorites

import app.playback.DispatcherProvider
import app.profile2.ProfileDataSource
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.FavoriteTvChannelList

class AddFavoriteChannelListUseCase(
    private val profileDataSource: ProfileDataSource,
    private val dispatcherProvider: DispatcherProvider
) : FavoriteListSync {
    override suspend fun syncFavoriteChannels(favoriteChannelList: FavoriteTvChannelList): Int {
        // The data source call runs on the default dispatcher, so callers on any thread can await
        // it.
        return withContext(dispatcherProvider.defaultDispatcher()) {
            profileDataSource.addFavoriteChannelList(favoriteChannelList)
        }
    }
}
