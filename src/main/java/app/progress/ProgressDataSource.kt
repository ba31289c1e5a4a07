/*
 * Implementations fetch a content's watched and total seconds through GetContentProgressUseCase,
 * then let ProgressCalculator.isInRange decide whether they count as watched.
 */
package app.progress

import app.device.info.ProgressCalculator
import app.playback.DispatcherProvider
import profile.GetContentProgressUseCase

/**
 * Whether a content counts as watched, by its stored watch seconds.
 */
interface ProgressDataSource {
    val dispatcherProvider: DispatcherProvider

    suspend fun isContentWatched(contentId: Int): Boolean
}

class ProgressDataSourceImpl(
    val watchRepository: GetContentProgressUseCase,
    val progressHelper: ProgressCalculator,
    override val dispatcherProvider: DispatcherProvider,
) : ProgressDataSource {

    override suspend fun isContentWatched(contentId: Int): Boolean {
        val seconds = watchRepository.getWatchSeconds(contentId)
        // What counts as watched is ProgressCalculator.isInRange's rule; this method adds no
        // threshold of its own.
        return progressHelper.isInRange(seconds.seconds, seconds.totalSeconds)
    }
}
