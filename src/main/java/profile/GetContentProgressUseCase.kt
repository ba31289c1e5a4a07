package profile

import lv.lmt.straume.common.api.model.ContentWatchSeconds

/**
 * Reads the stored watch progress of one content: the seconds watched and the total seconds.
 */
interface GetContentProgressUseCase : WatchHistoryDataSource {
    override suspend fun getWatchSeconds(contentId: Int): ContentWatchSeconds

    /** The same stored progress, as the content managers ask for it. */
    suspend fun getProgress(contentId: Int): ContentWatchSeconds = getWatchSeconds(contentId)

    suspend operator fun invoke(contentId: Int): ContentWatchSeconds = getWatchSeconds(contentId)
}
