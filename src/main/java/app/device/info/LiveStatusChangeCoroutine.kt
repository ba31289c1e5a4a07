/*
 * A one-shot timer that LiveStatusWatcher runs as a suspend function of a CoroutineScope. After
 * delayMillis it calls TvHelpers.cancelScope on that scope, fetches the live date again and emits
 * it on liveDatesFlow. If stopPlayerAtEnd is set and liveDateTo is already past,
 * onLiveStatusChanged fires; otherwise the watcher schedules the next update.
 */
package app.device.info

import timber.log.Timber
import app.tv.util.TvHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LiveStatusChangeCoroutine constructor(
    private val delayMillis: Long,
    private val helper: LiveStatusWatcher,
    private val stopPlayerAtEnd: Boolean
) : suspend (CoroutineScope) -> Unit {

    /** The form LiveStatusWatcher launches it in: the wait as a coroutine body. */
    constructor(delayMillis: Long, helper: LiveStatusWatcher, stopPlayerAtEnd: Boolean, continuation: kotlin.coroutines.Continuation<*>?) :
        this(delayMillis, helper, stopPlayerAtEnd)

    /**
     * Makes the instance callable as a suspend function of a scope by delegating to the extension
     * below.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.startLiveStatusChangeTimer()

    suspend fun CoroutineScope.startLiveStatusChangeTimer() {
        delay(delayMillis)
        TvHelpers.cancelScope(this)
        val liveDate = helper.liveRepository(helper.contentId)
        helper.liveDatesFlow.emit(liveDate)
        // A null liveDateTo is not equal to true, so an open-ended live date always reschedules
        // instead of stopping.
        if (stopPlayerAtEnd && liveDate.liveDateTo?.isBeforeNow == true) {
            Timber.d("The time has come! Stopping player!")
            helper.onLiveStatusChanged?.invoke()
        } else {
            helper.scheduleLiveUpdate()
        }
    }
}
