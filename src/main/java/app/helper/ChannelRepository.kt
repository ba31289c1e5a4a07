package app.helper

import app.state.ChannelRepositoryImpl
import lv.lmt.straume.common.api.model.content.TvChannel

/**
 * The guide's channel source: the TV channels with their "nextOnAir" relation, from the cached or
 * locally held list (fromCache true) or fresh from the API.
 */
class ChannelRepository(private val channelRepository: ChannelRepositoryImpl) {
    suspend fun getChannels(fromCache: Boolean = true): List<TvChannel> =
        channelRepository.getAllChannels(fromCache, listOf("nextOnAir"))
}
