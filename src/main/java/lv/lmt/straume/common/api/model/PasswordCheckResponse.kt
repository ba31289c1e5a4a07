/*
 * Holds a single boolean result, which is false by default.
 */
package lv.lmt.straume.common.api.model

data class PasswordCheckResponse(
    var value: Boolean = false
)
