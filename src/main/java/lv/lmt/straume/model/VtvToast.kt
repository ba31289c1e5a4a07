/*
 * Pairs a toast message with a colour value held as an Int.
 */
package lv.lmt.straume.model

data class VtvToast(
    val message: String,
    val color: Int
)
