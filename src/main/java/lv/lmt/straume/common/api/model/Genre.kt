/*
 * Holds an optional genre description, which stays null unless it is set.
 */
package lv.lmt.straume.common.api.model

data class Genre(
    var description: String? = null
) {
}
