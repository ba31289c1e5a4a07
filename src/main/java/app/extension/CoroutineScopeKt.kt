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

/** launchPeriodically with the scope passed first, the form TechInfoLoadDataCoroutine calls. */
@JvmName("launchPeriodicallyIn")
fun launchPeriodically(
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    interval: Long,
    block: suspend () -> Unit
) = scope.launchPeriodically(dispatcher, interval, block)

/**
 * The same for a block compiled as a suspend lambda class (a Function1 taking the continuation,
 * as ClockUpdateJobLambda): each run calls it with the running coroutine's continuation.
 */
@JvmName("launchPeriodicallyInLambda")
fun launchPeriodically(
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    interval: Long,
    block: (kotlin.coroutines.Continuation<Unit>) -> Any?
) = scope.launchPeriodically(dispatcher, interval) {
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Unit> { block(it) }
}
