/*
 * A WebSocketApiEvent subtype that carries one non-null Profile.
 */
package lv.lmt.straume.common.api.model

data class ProfileUpdated(val profile: Profile) : WebSocketApiEvent()
