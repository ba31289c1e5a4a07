/*
 * Pairs a channel list id with the use case and, when invoked, fetches that list's channels from
 * the use case's profile data source.
 */
package app.favorites

import lv.lmt.straume.common.api.model.content.TvChannel

class GetFavoriteChannelListChannelsFromApiContinuation(
    private val useCase: GetFavoriteChannelListChannelsFromApiUseCase,
    private val channelListId: Int
) {
    suspend operator fun invoke(): List<TvChannel> {
        return useCase.profileDataSource.getFavoriteChannelListChannels(channelListId)
    }
}
