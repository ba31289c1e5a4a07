package app.usecase

import app.content2.ProfileRepository
import app.playback.DispatcherProvider
import app.state.ChannelRepositoryImpl
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.content.TvChannel

/**
 * All TV channels, and for a child profile only the child-safe ones. With useCache the cached
 * (or device-held) list is used; otherwise the list is fetched with the given relations.
 */
class GetAllChannelsFilteredByAgeRestrictionUseCase(
    val channelRepository: ChannelRepositoryImpl,
    private val profileRepository: ProfileRepository,
    val dispatcherProvider: DispatcherProvider
) : AnalyticsTracker {
    val channelMapper = AgeRestrictionChannelMapper(profileRepository)

    suspend operator fun invoke(useCache: Boolean, relations: List<String>?): List<TvChannel> =
        channelMapper.map(channelRepository.getAllChannels(useCache, relations ?: listOf("nextOnAir")))

    override suspend fun getChannels(): List<TvChannel> =
        withContext(dispatcherProvider.defaultDispatcher()) { invoke(true, null) }
}

/** Keeps only the child-safe channels while the active profile is a child profile. */
class AgeRestrictionChannelMapper(private val profileRepository: ProfileRepository) {
    fun map(channels: List<TvChannel>): List<TvChannel> =
        if (profileRepository.activeProfileFlow.value) channels.filter { it.isChildSafe } else channels

    /** map, as the guide's channel loader (EpgChannelsLoader) calls it. */
    fun toChannelItems(channels: List<TvChannel>): List<TvChannel> = map(channels)
}
