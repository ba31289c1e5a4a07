package app.helper

import app.data.TvEpgRepository
import app.state.ChannelRepositoryImpl
import lv.lmt.straume.common.api.model.content.TvChannel

/**
 * The guide's channel source: the TV channels with their "nextOnAir" relation, from the cached or
 * locally held list (fromCache true) or fresh from the API.
 */
class ChannelRepository(
    private val channelRepository: ChannelRepositoryImpl,
    private val tvEpgRepository: TvEpgRepository
) {
    /** The repository the channels come from, as the guide's channel loader (EpgChannelsLoader) reads it. */
    val repository: ChannelRepositoryImpl get() = channelRepository

    suspend fun getChannels(fromCache: Boolean = true): List<TvChannel> =
        channelRepository.getAllChannels(fromCache, listOf("nextOnAir"))

    /**
     * Whether programmes can be played from the channels' archive now (the ARCHIVE_ENABLED
     * setting); without it a programme on air opens its channel and any other only its record
     * dialog.
     */
    suspend fun isLiveTvAvailable(): Boolean = tvEpgRepository.isEnabled()
}
