/*
 * Holds a Google token set, defaulting to empty strings and zero expiry.
 */
package lv.lmt.straume.common.api.model

data class GoogleToken(
    var accessToken: String = "",
    var expiresIn: Int = 0,
    var refreshToken: String = ""
)
