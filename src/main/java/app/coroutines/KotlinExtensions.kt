/*
 * Suspends the caller and delivers the exception by resuming it from a task on the default
 * dispatcher, not on the caller's stack.
 */
package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

internal suspend fun suspendAndThrow(exception: Exception) {
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        // resume with the exception from a dispatched task instead of throwing directly
        Dispatchers.Default.dispatch(continuation.context, Runnable { continuation.intercepted().resumeWithException(exception) })
        // This marker keeps the coroutine suspended until that task runs.
        COROUTINE_SUSPENDED
    }
}
