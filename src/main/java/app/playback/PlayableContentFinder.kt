package app.playback

import app.content2.ContentRepository
import app.ui.defaults.OptionalArgs
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.model.PlayerContentData
import lv.lmt.straume.common.api.model.Season
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.Playlist
import lv.lmt.straume.common.api.model.content.Series
import profile.ProfileSyncer

class PlayableContentFinder(
    val dispatcherProvider: DispatcherProvider,
    val contentRepository: ContentRepository,
    val sessionManager: ProfileSyncer,
    val liveRepository: OptionalArgs) {

    /**
     * The profile is synced before the first lookup, and the whole search runs on the default
     * dispatcher.
     */
    suspend fun findNextPlayableContent(contentId: Int, seriesId: Int? = null): Content? = withContext(dispatcherProvider.defaultDispatcher()) {
        sessionManager.syncProfile()
        var content: Content? = contentRepository.getNextContent(contentId, seriesId)

        // Containers are followed down until a playable item is reached
        while (content is Playlist || content is Series || content is Season) {
            // A Season continues from its seriesContentId, not its own id. seriesId is passed
            // unchanged on every step.
            val idToGetNext = when (content) {
                is Playlist -> content.id
                is Series -> content.id
                is Season -> content.seriesContentId
                else -> null
            }
            if (idToGetNext != null) {
                content = contentRepository.getNextContent(idToGetNext, seriesId)
                continue
            } else {
                // Without an id to continue from, the result is null rather than the container
                // itself.
                content = null
                break
            }
        }

        content
    }

    /** The content to play for this id: a playlist, season or series is followed to its next playable item. */
    suspend fun findContent(contentId: Int): Content? = findNextPlayableContent(contentId)

    /**
     * The data of what to play: a playlist, season or series (any type not played as it is) is
     * followed to its next playable item, null when there is none (PlayableContentResolver).
     */
    suspend fun findPlayerContentData(data: PlayerContentData): PlayerContentData? =
        PlayableContentResolver(data, this).resolve()
}
