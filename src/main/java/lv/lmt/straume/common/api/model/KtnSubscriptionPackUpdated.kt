/*
 * Event that carries an updated KtnSubscriptionPack, delivered as a WebSocketApiEvent.
 */
package lv.lmt.straume.common.api.model

data class KtnSubscriptionPackUpdated(
    val ktnSubscriptionPack: KtnSubscriptionPack
) : WebSocketApiEvent()
