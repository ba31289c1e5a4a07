/*
 * Resolves the channels of a favorite list. It first loads all channels through the
 * age-restriction filtered use case, then picks the list's channels from cached ids, or fetches
 * them through the continuation when none are cached. Both tracker and favorites constructor
 * arguments are cast to concrete use cases, so they must be those types at run time.
 */
package app.favorites

import app.usecase.AnalyticsTracker
import app.usecase.GetAllChannelsFilteredByAgeRestrictionUseCase
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.content.TvChannel

class GetFavoriteChannelListChannelsUseCase(
    private val tvChannelRepository: AnalyticsTracker,
    private val favoriteListRepository: FavoriteChannelsRepository,
    private val channelRepository: ProfileWatchTrackerImpl
) : ChannelMapper {
    override suspend operator fun invoke(
        listId: Int,
        useCache: Boolean,
        genreFilter: List<String>?
    ): List<TvChannel> {
        val filteredUseCase = tvChannelRepository as GetAllChannelsFilteredByAgeRestrictionUseCase
        val allChannels = withContext(filteredUseCase.dispatcherProvider.defaultDispatcher()) {
            filteredUseCase(useCache, genreFilter)
        }
        // A listId of -1 means no specific list, so all filtered channels are returned unchanged.
        return if (listId == -1) {
            allChannels
        } else {
            // Resolve cached channel ids against the loaded channels; fall back to the API when nothing is cached
            val cachedChannels = if (useCache) {
                // Ids missing from the filtered channels are dropped, keeping cache order. For
                // example, cached ids [3, 9] with only channel 3 loaded yield one channel.
                channelRepository.dataSource.channelIdsByListId[listId]?.mapNotNull { channelId ->
                    allChannels.firstOrNull { it.id == channelId }
                }
            } else {
                null
            }
            // The fetch runs only when useCache is false or no ids are cached for this list. An
            // empty cached id list is not null, so it returns an empty list without fetching.
            cachedChannels ?: run {
                val apiUseCase = favoriteListRepository as GetFavoriteChannelListChannelsFromApiUseCase
                withContext(apiUseCase.dispatcherProvider.defaultDispatcher()) {
                    GetFavoriteChannelListChannelsFromApiContinuation(apiUseCase, listId)()
                }
            }
        }
    }
}
