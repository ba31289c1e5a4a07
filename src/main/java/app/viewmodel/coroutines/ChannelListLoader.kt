/*
 * Builds the channel panel's lists: one non-custom list from all channels, then one custom list
 * per favorite list. The channels for each favorite list are fetched concurrently in the given
 * scope. Both LiveData values are set only after every fetch is awaited, so the list set is
 * published once and complete.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.model.ChannelList
import lv.lmt.straume.viewmodel.ChannelPanelViewModel

class ChannelListLoader(
    private val viewModel: ChannelPanelViewModel,
    private val favoritesOnly: Boolean
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val allChannelLists = mutableListOf<ChannelList>()
        val channels = viewModel.analyticsTracker.getAll()
        allChannelLists.add(
            ChannelList(
                isCustomList = false,
                list = viewModel.mapChannels(channels)
            )
        )

        // The same favoritesOnly flag filters these lists and is passed again to every per-list
        // channel fetch.
        val favoriteChannelLists = viewModel.favoriteListsUseCase.invoke(favoritesOnly)

        // Execute multiple fetches concurrently (with coroutines, await below) with the async coroutine builder.
        val allCallResults =
            favoriteChannelLists.map { scope.async { FavoriteChannelFetch(viewModel, it, favoritesOnly)() } to it }

        // Awaiting in list order keeps the custom lists in the order the favorite lists arrived. A
        // slow early fetch holds back adding later ones, although all fetches are already running.
        allCallResults
            .forEach { (deferred, favoriteChannelList) ->
                val awaitedValue = deferred.await()

                allChannelLists.add(
                    ChannelList(
                        id = favoriteChannelList.id,
                        name = favoriteChannelList.name,
                        isCustomList = true,
                        list = viewModel.mapChannels(awaitedValue)
                    )
                )
            }
        val allChannels = viewModel.mapChannels(channels)
        viewModel.programsLiveData.value = allChannels
        viewModel.channelListsOut.value = allChannelLists
    }

    /**
     * Wraps one favorite list's channel request, with no channel types excluded, so it can be
     * launched with async.
     */
    class FavoriteChannelFetch(
        private val viewModel: ChannelPanelViewModel,
        private val favoriteList: FavoriteTvChannelList,
        private val favoritesOnly: Boolean
    ) {
        suspend operator fun invoke() =
            viewModel.favoriteChannelChannelsUseCase.invoke(
                id = favoriteList.id,
                favoritesOnly = favoritesOnly,
                excludeChannelTypes = emptyList()
            )
    }
}
