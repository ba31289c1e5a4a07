package app.viewmodel.coroutines

import app.util2.OneShot
import kotlinx.coroutines.withContext
import lv.lmt.straume.viewmodel.ChannelPanelViewModel

suspend fun ChannelPanelViewModel.deleteChannelList(channelListId: Int) {
    // The deletion finishes on io before the event is posted. If it throws, nothing is posted.
    withContext(profileRepository.dispatcherProvider.io) { profileRepository.deleteChannelList(channelListId) }
    channelListDeletedLiveData.postValue(OneShot(true))
}
