/*
 * Wraps one string value, which defaults to empty when absent.
 */
package lv.lmt.straume.common.api.model

data class UpdateEmailResponse(
    var value: String = ""
)
