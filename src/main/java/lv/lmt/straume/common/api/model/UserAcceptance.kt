/*
 * Records whether one agreement, at a given version, was agreed to.
 */
package lv.lmt.straume.common.api.model

data class UserAcceptance (
    val acceptanceId: Int,
    val agreed: Boolean,
    val version: Int,
)
