package lv.lmt.straume.model

/**
 * Wraps any clicked item; pageId, playlistId and searchTerm may be absent.
 */
data class ClickableModel(val item: Any, val pageId: String?, val playlistId: Int? = null, val searchTerm: String? = null)
