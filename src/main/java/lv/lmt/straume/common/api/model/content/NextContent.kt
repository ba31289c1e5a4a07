package lv.lmt.straume.common.api.model.content

/**
 * @param content - content to play next
 * @param playlistId - id of the playlist the content is being played from, if any
 * @param shouldPlayAutomatically - whether playback should play automatically after new content is set
 * @param shouldResetProgress - whether previous content progress should be reset
 */
data class NextContent(
    var content: Content?,
    var playlistId: Int? = null,
    val shouldPlayAutomatically: Boolean = true,
    val shouldResetProgress: Boolean = true
)
