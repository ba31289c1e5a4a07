package app.favorites

import lv.lmt.straume.common.api.model.FavoriteTvChannelList

/** The profile's favourite channel lists; with keepCache false they are fetched anew. */
interface FavoriteChannelRemoteSource {
    suspend operator fun invoke(keepCache: Boolean): List<FavoriteTvChannelList>

    /** The same as invoke. */
    suspend fun getAllFavoriteChannelLists(keepCache: Boolean): List<FavoriteTvChannelList> = invoke(keepCache)
}
