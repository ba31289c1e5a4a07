/*
 * Wraps a required, non-null Notification as a WebSocketApiEvent.
 */
package lv.lmt.straume.common.api.model

data class NotificationDeleted(
    val notification: Notification
) : WebSocketApiEvent()
