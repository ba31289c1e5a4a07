/*
 * Builds the favorite channel list to save from the panel's current channel order, then starts
 * saving it. It runs as a coroutine body that takes a CoroutineScope, ignores it and delegates to
 * run. run looks up the stored list with the same id and swaps in the new name and contents. It
 * then launches the save in the view model's scope with the view model's error handlers.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import app.favorites.GetAllFavoriteChannelListsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.FavoriteContent
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.fragment.channelpanel.ChannelPanelFragment
import lv.lmt.straume.model.ChannelList
import lv.lmt.straume.model.ui.TvChannelUiModel
import lv.lmt.straume.viewmodel.ChannelPanelViewModel

class FavoriteChannelListUpdateContinuation(
    private val channelList: ChannelList,
    private val defaultName: String,
    private val tvChannels: List<TvChannelUiModel>,
    private val viewModel: ChannelPanelViewModel
) : suspend (CoroutineScope) -> Unit {
    // MultiActionClickListener launches it as the coroutine body (the last argument is unused).
    constructor(channelList: ChannelList, defaultName: String, tvChannels: List<TvChannelUiModel>, viewModel: ChannelPanelViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(channelList, defaultName, tvChannels, viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // A list without a name takes defaultName.
        val name = channelList.name ?: defaultName
        val ids = tvChannels.map { it.id }
        // Positions follow the order of tvChannels, so ids [7, 3] become FavoriteContent(7, 0) and
        // FavoriteContent(3, 1).
        val items = ids.mapIndexed { index, id -> FavoriteContent(id, index) }
        // The remote source is cast to the use case, so any other implementation throws
        // ClassCastException here; existingList is null when no stored list has channelList.id.
        val existingList = (viewModel.favoriteChannelRemoteSource as GetAllFavoriteChannelListsUseCase).invoke(false)
            .find { it.id == channelList.id }
        // Falls back to an empty list with the channel list's id when none is stored yet
        val fromList = (existingList ?: FavoriteTvChannelList(channelList.id))
            .copy(name = name, contents = items)
        viewModel.viewModelScope.launch(
            viewModel.withErrorHandler(
                viewModel.coroutineErrorHandler,
                ChannelPanelErrorHandler(
                    viewModel
                )
            )
        ) { FavoriteChannelListSaveCoroutine(fromList, viewModel, tvChannels).invoke() }
        // This is set right after the launch, so the panel shows list mode before the save has
        // finished.
        viewModel.panelMode.value = ChannelPanelFragment.ChannelPanelMode.LIST
    }

}
