/*
 * Wraps a required favourite channel list as a WebSocket API event.
 */
package lv.lmt.straume.common.api.model

data class FavouriteListAdded(
    val favouriteList: FavoriteTvChannelList
) : WebSocketApiEvent(
)
