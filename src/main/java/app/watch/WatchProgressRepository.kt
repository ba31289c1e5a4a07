package app.watch

import lv.lmt.straume.common.api.model.ContentWatchSeconds

/**
 * The watch progress stored for a content: unsent local progress first, then the cached one.
 */
interface WatchProgressRepository {
    suspend fun getContentProgress(contentId: Int): ContentWatchSeconds
}
