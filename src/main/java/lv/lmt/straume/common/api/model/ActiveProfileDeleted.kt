/*
 * WebSocket UI event that carries an optional profile, which is null by default.
 */
package lv.lmt.straume.common.api.model

data class ActiveProfileDeleted(val profile: Profile? = null) : WebSocketUiEvent()
