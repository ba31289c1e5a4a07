/*
 * A WebSocketUiEvent holding an optional Notifiable reminder, null by default.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.content.Notifiable

data class ReminderDataUpdated(val reminder: Notifiable? = null) : WebSocketUiEvent()
