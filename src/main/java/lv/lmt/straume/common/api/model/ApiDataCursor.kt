/*
 * Response wrapper whose data is nullable whatever T is, with optional cursor metadata that
 * defaults to null.
 */
package lv.lmt.straume.common.api.model

data class ApiDataCursor<T>(
    val data: T?,
    val meta: CursorMeta? = null
)
