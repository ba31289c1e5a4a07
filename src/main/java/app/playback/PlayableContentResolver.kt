/*
 * Turns player content data into something playable. Types that play as they are pass through
 * unchanged. Any other type is loaded by id, mapped to a series id and an optional season id, then
 * followed to its next playable item through PlayableContentFinder.
 */
package app.playback

import app.ui.helpers.unwrapResult
import lv.lmt.straume.common.api.model.Season
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.common.model.PlayerContentData

class PlayableContentResolver(
    private val contentData: PlayerContentData,
    private val finder: PlayableContentFinder) {
    suspend fun resolve(): PlayerContentData? {

        val content = when (contentData.contentType) {
            "LiveStream", "MultiplexLiveStream", "Vod", "Movie", "Video", "EpgItem", "Episode", "TvChannel", "Trailer" -> {
                return contentData
            }

            else -> unwrapResult(finder.liveRepository.dispatch(contentData.contentId)) as Content
        }

        // A season searches under its series and is narrowed by its own id. For example, season 12
        // of series 5 calls findNextPlayableContent(5, 12). A series or other container passes
        // only its own id.
        val (seriesId, seasonId) = when (content) {
            is Series -> {
                Pair(
                    content.id,
                    null as Int?
                )
            }

            is Season -> {
                Pair(
                    content.seriesContentId,
                    content.id
                )
            }

            else -> Pair(
                content.id,
                null as Int?
            )
        }

        val newContent =
            finder.findNextPlayableContent(contentId = seriesId, seriesId = seasonId)

        // The third argument is the container's id, not the resolved item's id.
        return if (newContent != null) PlayerContentData(
            newContent.id,
            newContent.type,
            content.id
        ) else {
            null
        }
    }
}
