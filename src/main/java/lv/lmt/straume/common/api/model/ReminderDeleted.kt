/*
 * A WebSocketApiEvent subtype carrying one non-null Notifiable reminder item.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.content.Notifiable

data class ReminderDeleted(val reminderItem: Notifiable) : WebSocketApiEvent()
