/*
 * Content counts as watched when the progress helper finds its watched and total seconds in range.
 */
package app.progress

import lv.lmt.straume.common.api.model.ContentWatchSeconds

suspend fun ProgressDataSourceImpl.isContentWatched(contentId: Int): Boolean {

    val seconds: ContentWatchSeconds = watchRepository.getWatchSeconds(contentId)

    return progressHelper.isInRange(seconds.seconds, seconds.totalSeconds)
}
