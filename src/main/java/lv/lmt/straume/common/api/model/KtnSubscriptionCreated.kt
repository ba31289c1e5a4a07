/*
 * Wraps a newly created subscription as a WebSocketApiEvent for listeners.
 */
package lv.lmt.straume.common.api.model

data class KtnSubscriptionCreated(val ktnSubscription: KtnSubscription) :
        WebSocketApiEvent()
