/*
 * Holds the single mutable Boolean result of an email check.
 */
package lv.lmt.straume.common.api.model

data class CheckEmailResponse(
    var value: Boolean
)
