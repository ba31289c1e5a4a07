/*
 * Response holding a message string from the server, empty by default.
 */
package lv.lmt.straume.common.api.model

data class EmailPasswordResponse(
    var message: String = "",
)
