/*
 * Wraps a required favourite channel list as a WebSocket API event.
 */
package lv.lmt.straume.common.api.model

data class FavouriteListDeleted(
    val favouriteList: FavoriteTvChannelList
) : WebSocketApiEvent(
)
