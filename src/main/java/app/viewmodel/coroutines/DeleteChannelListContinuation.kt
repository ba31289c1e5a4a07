/*
 * Deletes a favorite channel list on the IO dispatcher and then posts a one-shot event. The
 * repository is cast to ProfileRepositoryImpl to reach its dispatcher provider, so any other
 * implementation throws ClassCastException. DeleteChannelListContinuation wraps the call as a
 * suspend lambda to launch, ignoring its completion argument.
 */
package app.viewmodel.coroutines

import app.favorites.ProfileRepositoryImpl
import app.favorites.RemoveFavoriteChannelListContinuation
import app.util2.OneShot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import lv.lmt.straume.viewmodel.ChannelPanelViewModel
import kotlin.coroutines.Continuation

suspend fun ChannelPanelViewModel.deleteChannelList(channelListId: Int) {
    val profileRepository = favoriteProfileRepository as ProfileRepositoryImpl
    withContext(profileRepository.dispatcherProvider.io()) { RemoveFavoriteChannelListContinuation(profileRepository, channelListId)() }
    // This is posted only after withContext returns, so a removal that throws skips the event.
    channelListDeletedLiveData.postValue(OneShot(true))
}

/** The deletion of a channel list, as the channel panel's Java code launches it. */
class DeleteChannelListContinuation(
    private val viewModel: ChannelPanelViewModel,
    private val channelListId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteChannelList(channelListId)
}
