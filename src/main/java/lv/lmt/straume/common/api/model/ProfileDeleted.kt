/*
 * Web-socket API event carrying the profile that was deleted.
 */
package lv.lmt.straume.common.api.model

data class ProfileDeleted(val profile: Profile) : WebSocketApiEvent()
