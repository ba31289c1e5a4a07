/*
 * Fetches all favorite TV channel lists while holding the shared refresh mutex. The loaded flag is
 * set only after the fetch returns without throwing.
 */
package app.profile2

import kotlinx.coroutines.sync.withLock

class FavoriteTvChannelListCacheLoader(
    private val dataSource: ProfileDataSource,
) {
    suspend operator fun invoke(): List<lv.lmt.straume.common.api.model.FavoriteTvChannelList> =
        dataSource.refreshMutex.withLock {
            dataSource.remoteDataSource
                .getAllFavoriteChannelLists()
                .also { dataSource.channelListsLoaded = true }
        }
}
