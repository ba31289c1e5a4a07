package profile

import lv.lmt.straume.common.api.model.ContentWatchSeconds

/**
 * The watch history of the active profile: the seconds watched of a content and its total.
 */
interface WatchHistoryDataSource {
    suspend fun getWatchSeconds(contentId: Int): ContentWatchSeconds
}
