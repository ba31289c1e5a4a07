package app.usecase

import lv.lmt.straume.common.api.model.content.TvChannel

/** The TV channels the active profile may watch ([GetAllChannelsFilteredByAgeRestrictionUseCase]). */
interface AnalyticsTracker {
    suspend fun getChannels(): List<TvChannel>

    /** The same as getChannels. */
    suspend fun getChannelsSync(): List<TvChannel> = getChannels()

    /** The same as getChannels. */
    suspend fun load(): List<TvChannel> = getChannels()

    /** The same as getChannels (the channel panel's loader reads it so). */
    suspend fun getAll(): List<TvChannel> = getChannels()
}
