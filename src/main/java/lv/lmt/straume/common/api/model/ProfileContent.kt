/*
 * Carries a list of content ids tied to a profile.
 */
package lv.lmt.straume.common.api.model

data class ProfileContent(val contentIds: List<Int>)
