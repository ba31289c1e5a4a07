package app.usecase

import app.channel.remote.ChannelListHolder
import lv.lmt.straume.common.api.model.content.TvChannel

/**
 * Looks channels up in the channel list held in memory (ChannelListHolder); value is that holder,
 * through which the sync publishes a fresh list.
 */
class GetCachedChannelUseCase(@JvmField val value: ChannelListHolder) {

    /** The held channel with this id, or null when there is none (or the id is null). */
    fun getChannel(channelId: Int?): TvChannel? =
        channelId?.let { id -> value.channels.value.firstOrNull { it.id == id } }

    fun get(channelId: Int?): TvChannel? = getChannel(channelId)

    fun getChannelById(channelId: Int): TvChannel? = getChannel(channelId)

    /** The held channel with this id (the channel's content loading looks it up by this name). */
    fun findContent(channelId: Int): TvChannel? = getChannel(channelId)
}
