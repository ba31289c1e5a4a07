/*
 * Immutable acceptance record holding numeric identifiers, a mandatory flag and an optional page
 * that defaults to null.
 */
package lv.lmt.straume.common.api.model

data class Acceptance(
    val id: Int,
    val sequence: Int,
    val version: Int,
    val mandatory: Boolean,
    val page: Page? = null
)
