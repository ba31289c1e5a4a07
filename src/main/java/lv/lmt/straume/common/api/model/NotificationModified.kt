/*
 * Wraps an optional Notification, null by default, as a WebSocketUiEvent.
 */
package lv.lmt.straume.common.api.model

data class NotificationModified(
    val notification: Notification? = null
) : WebSocketUiEvent()
