package app.episode

import app.usecase2.ContentRepository
import lv.lmt.straume.common.api.model.content.EpgItem

/**
 * Progress of a program in percent, measured as its type asks.
 */
object EpisodeContentUseCase {
    @JvmStatic
    suspend fun getProgress(contentRepository: ContentRepository, epg: EpgItem): Float =
        contentRepository.getPercent(epg.id, epg.type, epg.startTime, epg.endTime)
}
