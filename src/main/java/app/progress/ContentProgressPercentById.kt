/*
 * Turns the stored watch position for a content ID into a percentage by reading watched and total
 * seconds and passing both to the progress calculator.
 */
package app.progress

import app.device.info.ProgressCalculator
import profile.GetContentProgressUseCase

class ContentProgressPercentById(private val watchRepository: GetContentProgressUseCase,
                                 private val contentProgressHelper: ProgressCalculator
) : ContentProgressPercentByIdUseCase {

    override suspend fun getPercentById(id: Int): Float {
        val p = watchRepository.getWatchSeconds(id)
        return contentProgressHelper.getPercent(p.seconds, p.totalSeconds)
    }
}
