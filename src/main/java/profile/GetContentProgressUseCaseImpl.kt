package profile

import app.watch.WatchProgressRepository
import lv.lmt.straume.common.api.model.ContentWatchSeconds

/**
 * The stored watch progress of a content, as the profile's watch progress source keeps it.
 */
class GetContentProgressUseCaseImpl(private val watchProgressRepository: WatchProgressRepository) : GetContentProgressUseCase {
    override suspend fun getWatchSeconds(contentId: Int): ContentWatchSeconds =
        watchProgressRepository.getContentProgress(contentId)
}
