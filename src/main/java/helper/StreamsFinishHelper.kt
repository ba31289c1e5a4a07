package helper

import app.ui.defaults.GetContentLiveDates
import lv.lmt.straume.common.api.model.content.LiveDates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Ends the playback of a live stream when its broadcast is over: the live dates of contentId are
 * read, and a timer calls onStreamFinished at the broadcast's end. The jobs run in this helper's
 * own scope, so their owner must cancel them.
 */
class StreamsFinishHelper(private val getContentLiveDates: GetContentLiveDates) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var finishTimerJob: Job? = null
    var liveDatesCheckJob: Job? = null
    var contentId: Int? = null
    var onStreamFinished: (() -> Unit)? = null

    /** Each live stream's dates as they are read (the player keeps its content's dates by them). */
    val liveDates = MutableSharedFlow<LiveDates?>(extraBufferCapacity = 1)

    suspend fun cancelFinishTimer() {
        finishTimerJob?.cancelAndJoin()
        finishTimerJob = null
    }

    /**
     * With startTimer, the finish timer is (re)started for the end read; a broadcast without an
     * end date gets no timer.
     */
    suspend fun checkLiveDates(startTimer: Boolean) {
        val id = contentId ?: return
        val dates = getContentLiveDates(id)
        liveDates.tryEmit(dates)
        val liveDateTo = dates.liveDateTo ?: return
        if (!startTimer) return
        finishTimerJob?.cancel()
        finishTimerJob = scope.launch {
            delay(max(0L, liveDateTo.millis - System.currentTimeMillis()))
            onStreamFinished?.invoke()
        }
    }
}
