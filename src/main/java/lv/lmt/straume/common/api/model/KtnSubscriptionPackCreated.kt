/*
 * Wraps a newly created pack as a WebSocketApiEvent for listeners.
 */
package lv.lmt.straume.common.api.model

data class KtnSubscriptionPackCreated(val ktnSubscriptionPack: KtnSubscriptionPack) :
        WebSocketApiEvent()
