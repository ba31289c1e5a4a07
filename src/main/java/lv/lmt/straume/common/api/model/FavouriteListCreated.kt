/*
 * Wraps an optional favourite channel list, defaulting to null, as a UI event.
 */
package lv.lmt.straume.common.api.model

data class FavouriteListCreated(
    val favouriteList: FavoriteTvChannelList? = null
) : WebSocketUiEvent()
