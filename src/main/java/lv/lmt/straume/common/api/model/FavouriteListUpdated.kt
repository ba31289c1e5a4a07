/*
 * A WebSocket event carrying an updated favourite TV channel list.
 */
package lv.lmt.straume.common.api.model

data class FavouriteListUpdated(

    val favouriteList: FavoriteTvChannelList,

    ) : WebSocketApiEvent()
