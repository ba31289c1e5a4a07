/*
 * Web-socket API event carrying the profile that was created.
 */
package lv.lmt.straume.common.api.model

data class ProfileCreated(val profile: Profile): WebSocketApiEvent()
