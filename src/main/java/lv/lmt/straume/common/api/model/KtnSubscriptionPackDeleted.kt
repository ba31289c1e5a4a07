/*
 * Wraps a removed subscription pack as a WebSocketApiEvent for listeners.
 */
package lv.lmt.straume.common.api.model

data class KtnSubscriptionPackDeleted(val ktnSubscriptionPack: KtnSubscriptionPack) :
        WebSocketApiEvent()
