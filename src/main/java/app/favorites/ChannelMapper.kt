package app.favorites

import lv.lmt.straume.common.api.model.content.TvChannel

/**
 * The channels of a favourite channel list (listId -1: all channels), optionally limited to
 * genres.
 */
interface ChannelMapper {
    suspend operator fun invoke(listId: Int, useCache: Boolean, genreFilter: List<String>?): List<TvChannel>
}
