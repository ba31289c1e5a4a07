/*
 * Streams the local channel data source into the EPG LiveData, mapping each emission to channel
 * items. The call suspends for as long as the flow keeps emitting.
 */
package app.viewmodel.coroutines

import app.state.ChannelRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.EPGViewModel

class EpgChannelsLoader(
    private val viewModel: EPGViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any other repository implementation makes this cast throw ClassCastException.
        val channelRepository = viewModel.channelsUseCase.repository as ChannelRepositoryImpl
        channelRepository.channelLocalDataSource.channels.collect { channels ->
            viewModel.channelsLiveData.value = viewModel.channelMapper.toChannelItems(channels)
        }
    }
}
