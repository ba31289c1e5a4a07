package app.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

// Retries the connection every 2 seconds until the scope is cancelled.
internal class ErrorDialogReconnectJob(private val fragment: ErrorDialogFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * The first retry comes 2 s after start. ensureActive ends the loop on cancellation between
     * delays.
     */
    // The fragment launches it as the coroutine body (the second argument is unused).
    constructor(fragment: ErrorDialogFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend(scope)

    suspend fun invokeSuspend(scope: CoroutineScope){
        delay(2000L)
        while (true){
            scope.ensureActive()
            fragment.getAppStatusViewModel().reconnect()
            delay(2000L)
        }
    }
}
