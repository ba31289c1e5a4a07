/*
 * Chooses a progress calculation from the content type string: live types use the clock between
 * start and end, EPG items use the clock while airing and watched seconds otherwise, and any other
 * type defers to the ID-based percent use case.
 */
package app.progress

import app.device.info.ProgressCalculator
import app.device.info.TimeCheck
import app.usecase2.ContentRepository
import org.joda.time.DateTime
import profile.GetContentProgressUseCase

class GetContentProgressPercentUseCase(private val watchRepository: GetContentProgressUseCase,
                                       private val contentProgressHelper: ProgressCalculator,
                                       private val contentHelper: TimeCheck,
                                       private val percentByIdUseCase: ContentProgressPercentByIdUseCase
) : ContentRepository {

    override suspend fun getPercent(id: Int, contentType: String, start: DateTime?, end: DateTime?): Float {
        return when (contentType) {
            "LiveStream", "MultiplexLiveStream", "TvChannel", "MultiplexLiveStreamMetadata" -> contentProgressHelper.getProgress(start, end)
            "EpgItem" -> {
                // An item airing now is measured by the clock, otherwise by the seconds watched
                if (contentHelper.isNowWithin(start, end)) {
                    contentProgressHelper.getProgress(start, end)
                } else {
                    // A null bound counts as zero milliseconds; start 10:00 and end 11:00 give
                    // 3,600,000 ms, which becomes 3600 seconds.
                    val duration = ((end?.millis
                    ?:0L) - (start?.millis?:0L)) / 1000L
                    val watchSeconds = watchRepository.getWatchSeconds(id)
                    contentProgressHelper.getPercent(watchSeconds.seconds, duration)
                }
            }
            else -> {
                // Any unlisted type, including an empty string, lands here.
                percentByIdUseCase.getPercentById(id)
            }
        }
    }
}
