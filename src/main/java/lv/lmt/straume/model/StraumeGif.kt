/*
 * Wraps a mutable, nullable byte array; data-class equality compares the array by reference, not
 * by content.
 */
package lv.lmt.straume.model

data class StraumeGif(
    var byteArray: ByteArray? = null
)
