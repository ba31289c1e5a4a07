/*
 * Handles a play click from a details header. Restricted access posts an AccessRightsCheckError;
 * otherwise navigation is emitted.
 */
package app.viewmodel.coroutines

import app.di2.PlayableDetailsHeader
import app.events.emitEvent
import app.util2.OneShot
import profile.updateProgress
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.viewmodel.VideoViewModel

suspend fun VideoViewModel.onPlayClick(header: PlayableDetailsHeader) {
    val id = header.video.id
    val type = header.video.type
    val pageId = header.pageId
    val playlistId = header.playlistId
    val accessRightsCheckResult = header.accessRightsCheckResult

    if (accessRightsCheckResult.hasRestrictions()) {
        val error = AccessRightsCheckError(id, accessRightsCheckResult)
        errors.postValue(OneShot(error))
    } else {
        // The favorite check runs on the IO dispatcher. A favorite video gets its progress set to
        // 0 and 0 before the PlayNavigationEvent is emitted.
        val isVideoFavorite = withContext(contentCacheHelper.dispatcherProvider.io) { contentCacheHelper.checkFavorite(id) }
        if (isVideoFavorite) {
            progressTracker.contentProgressHelper.updateProgress(id, 0, 0)
        }
        mutableNavigation.emitEvent(PlayNavigationEvent(id, type, playlistId, pageId))
    }
}
