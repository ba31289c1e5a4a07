/*
 * Event that carries an updated KtnSubscription, delivered as a WebSocketApiEvent.
 */
package lv.lmt.straume.common.api.model

data class KtnSubscriptionUpdated(
    val ktnSubscription: KtnSubscription
) : WebSocketApiEvent()
