package app.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

// Retries the connection every 2 seconds until the scope is cancelled.
internal class ErrorDialogReconnectJob(private val fragment: ErrorDialogFragment) {
    /**
     * The first retry comes 2 s after start. ensureActive ends the loop on cancellation between
     * delays.
     */
    suspend fun invokeSuspend(scope: CoroutineScope){
        delay(2000L)
        while (true){
            scope.ensureActive()
            fragment.appStatusViewModel.reconnect()
            delay(2000L)
        }
    }
}
