package app.progress

import app.device.info.ProgressCalculator
import app.watch.WatchProgressRepository
import lv.lmt.straume.model.ui.ContentUiModel

/**
 * Progress of a row item in percent: live items by the clock, the rest by the seconds watched
 * against the stored total.
 */
suspend fun getContentProgress(watchProgressRepository: WatchProgressRepository, item: ContentUiModel): Float {
    val calculator = ProgressCalculator()
    return when (item.type) {
        "LiveStream", "MultiplexLiveStream", "TvChannel", "MultiplexLiveStreamMetadata" ->
            calculator.getProgress(item.startTime, item.endTime)
        else -> {
            val seconds = watchProgressRepository.getContentProgress(item.id)
            calculator.getPercent(seconds.seconds, seconds.totalSeconds)
        }
    }
}
