package app.launch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs onTimeout once delayMillis have passed since the timer was last started, unless cancelled
 * first (the player screen's panels, controls and texts hide themselves by it).
 */
class HideTimer(
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val onTimeout: () -> Unit,
) {
    private var job: Job? = null

    /** Starts the countdown again from its full length. */
    fun start() {
        job?.cancel()
        job = scope.launch {
            delay(delayMillis)
            onTimeout()
        }
    }

    /** The same as start: the countdown begins again. */
    fun reset() = start()

    fun restart() = start()

    fun cancel() {
        job?.cancel()
        job = null
    }
}
