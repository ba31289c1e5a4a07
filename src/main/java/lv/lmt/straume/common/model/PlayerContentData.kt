package lv.lmt.straume.common.model

/**
 * A data class that represents the content data for a player.
 *
 * @property contentId The unique identifier for the content.
 * @property contentType The type of the content.
 * @property playlistId The optional identifier of the playlist that the content belongs to.
 * @property multiplexStreamId The optional identifier of the multiplex stream.
 * @property notificationUId The optional notification unique identifier.
 *
 */
data class PlayerContentData(
    val contentId: Int,
    val contentType: String,
    val playlistId: Int? = null,
    val multiplexStreamId: Int? = null,
    val notificationUId: String? = null,
)
