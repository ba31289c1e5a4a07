/*
 * UI event that signals changed profile data; the profile may be null.
 */
package lv.lmt.straume.common.api.model

data class ProfileDataChanged(val profile: Profile? = null): WebSocketUiEvent()
