/*
 * Fetches the live date for helper.contentId, emits it on liveDatesFlow and schedules the next
 * live update if the flow has subscribers or onLiveStatusChanged is set. With autoFinish off the
 * loop runs once; with it on, each pass waits epgRepository.timeMillis, calls
 * TvHelpers.cancelScope on the scope and fetches again.
 */
package app.device.info

import app.tv.util.TvHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoFinishTimerCoroutine constructor(
    private val helper: LiveStatusWatcher,
    private val autoFinish: Boolean
) {

    suspend fun CoroutineScope.startAutoFinishTimeRefreshTimer() {
        var liveDate = helper.liveRepository(helper.contentId)

        while (true) {
            // Copied into a val so the launched emit captures this pass's value rather than a
            // later reassignment of liveDate.
            val updatedLiveDate = liveDate

            helper.appScope.launch {
                helper.liveDatesFlow.emit(updatedLiveDate)
            }

            if (helper.liveDatesFlow.subscriptionCount.value > 0 || helper.onLiveStatusChanged != null) {
                helper.scheduleLiveUpdate()
            }

            if (autoFinish) {
                val start = helper.epgRepository.timeMillis
                delay(start)
                TvHelpers.cancelScope(this)
            }

            if (autoFinish) {
                liveDate = helper.liveRepository(helper.contentId)
            } else {
                break
            }
        }
    }
}
