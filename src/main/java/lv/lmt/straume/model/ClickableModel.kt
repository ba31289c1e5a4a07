package lv.lmt.straume.model

/**
 * Wraps any clicked item; pageId, playlistId and searchTerm may be absent.
 */
data class ClickableModel(val item: Any, val pageId: String?, val playlistId: Int? = null, val searchTerm: String? = null) {
    /**
     * The Java callers' form of the defaults: bit 4 of [mask] leaves playlistId at null, bit 8
     * searchTerm; [marker] is not used.
     */
    constructor(item: Any, pageId: String?, playlistId: Int?, searchTerm: String?, mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(item, pageId, if (mask and 4 != 0) null else playlistId, if (mask and 8 != 0) null else searchTerm)
}
