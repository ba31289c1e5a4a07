/*
 * Wraps a removed subscription as a WebSocketApiEvent for event listeners.
 */
package lv.lmt.straume.common.api.model

data class KtnSubscriptionDeleted(val ktnSubscription: KtnSubscription) :
        WebSocketApiEvent()
