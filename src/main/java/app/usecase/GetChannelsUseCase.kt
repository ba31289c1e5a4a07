package app.usecase

import app.state.ChannelRepositoryImpl
import lv.lmt.straume.common.api.model.content.TvChannel

/**
 * The TV channels with their "nextOnAir" relation. With fromCache true (the default) the cached
 * or locally held list is used; false fetches it from the API again and refreshes the cache.
 */
class GetChannelsUseCase(private val channelRepository: ChannelRepositoryImpl) {
    suspend operator fun invoke(fromCache: Boolean = true): List<TvChannel> =
        channelRepository.getAllChannels(fromCache, listOf("nextOnAir"))
}
