/*
 * Describes a favourite TV channel list, holding both content entries and TV channels; every field
 * has a default, with id -1.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.content.TvChannel

data class FavoriteTvChannelList(
    val id: Int = -1,
    var name: String = "",
    var image: ApiImage? = null,
    var imageId: Int = 0,
    val sortOrder: Int = 0,
    val contents: List<FavoriteContent>? = null,
    val favoriteListContents: List<TvChannel>? = null
)
