/*
 * Holds a favorite channel list and, when invoked, passes it as an update to the given
 * repository's profile data source.
 */
package app.favorites

import lv.lmt.straume.common.api.model.FavoriteTvChannelList

class UpdateFavoriteChannelListContinuation(
    private val useCase: ProfileSettingsRepositoryImpl,
    private val channelList: FavoriteTvChannelList
) {
    suspend operator fun invoke() {
        useCase.profileDataSource.updateFavoriteChannelList(channelList)
    }
}
