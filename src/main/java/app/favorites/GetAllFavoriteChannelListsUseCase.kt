/*
 * Loads every favorite channel list from the profile data source on the default dispatcher,
 * optionally clearing that source's channel-list cache first.
 */
package app.favorites

import app.playback.DispatcherProvider
import app.profile2.ProfileDataSource
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.FavoriteTvChannelList

class GetAllFavoriteChannelListsUseCase(
    private val profileDataSource: ProfileDataSource,
    private val dispatcherProvider: DispatcherProvider
) : FavoriteChannelRemoteSource {
    override suspend operator fun invoke(keepCache: Boolean): List<FavoriteTvChannelList> {
        return withContext(dispatcherProvider.defaultDispatcher()) {
            // With keepCache false the cache is invalidated before the read; with true, whatever
            // the data source already holds may be returned.
            if (!keepCache) {
                profileDataSource.invalidateChannelListCache()
            }
            profileDataSource.getFavoriteChannelLists()
        }
    }
}
