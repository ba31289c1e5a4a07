/*
 * Mutable holder of one channel's EPG card items, starting with an empty list.
 */
package lv.lmt.straume.model

data class ChannelDay(
    var channelId: Int,
    var epgCardItemList: MutableList<EPGCardItem> = mutableListOf()
)
