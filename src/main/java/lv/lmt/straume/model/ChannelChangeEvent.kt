/*
 * Pairs a target channel with a callback; onAccept() hands that channel to it.
 */
package lv.lmt.straume.model

import lv.lmt.straume.common.api.model.content.TvChannel

data class ChannelChangeEvent(
    val nextChannel: TvChannel,
    val onAccept: ((TvChannel) -> Unit)
) {
    fun onAccept() {
        onAccept.invoke(nextChannel)
    }
}
