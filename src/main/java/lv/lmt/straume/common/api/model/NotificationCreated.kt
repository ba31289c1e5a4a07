/*
 * Wraps a required, non-null Notification as a WebSocketApiEvent.
 */
package lv.lmt.straume.common.api.model

data class NotificationCreated(
    val notification: Notification
) : WebSocketApiEvent()
