package app.extension

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import app.playback.LoggingExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

fun CoroutineScope.launchPeriodically(
    dispatcher: CoroutineDispatcher,
    interval: Long,
    block: suspend () -> Unit
) = launchPeriodically(dispatcher = dispatcher, initialDelay = 0, interval = interval, block = block)

fun CoroutineScope.launchPeriodically(
    dispatcher: CoroutineDispatcher,
    initialDelay: Long,
    interval: Long,
    block: suspend () -> Unit
) = launch(dispatcher + LoggingExceptionHandler()) {
    delay(initialDelay)
    while (true) {

        // Checked before each run, so a cancelled job never starts block again.
        ensureActive()

        block()
        // The interval counts from when block returns: a 2000 ms block with interval 5000 repeats
        // every 7000 ms.
        delay(interval)
    }
}
