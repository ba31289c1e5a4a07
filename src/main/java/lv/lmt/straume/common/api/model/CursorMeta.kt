/*
 * Cursor paging metadata, where either neighbouring cursor may be null.
 */
package lv.lmt.straume.common.api.model

data class CursorMeta(
    val nextCursor: String?,
    val previousCursor: String?,
    val hasMorePages: Boolean,
    val total: Int,
)
