/*
 * Performs one retry step for a RetryManager. Below five attempts it waits, increments retryCount,
 * logs the fraction and calls the listener's onFailure; at five or more it calls onRetry and
 * cancels the manager.
 */
package app.device.info

import app.error.LogFacade
import timber.log.Timber
import kotlinx.coroutines.delay
import kotlin.math.max

class ReconnectRetryCoroutine constructor(
    private val reconnectHelper: RetryManager,
    private val callback: RetryManager.Listener,
) {
    suspend fun runStreamRetry() {
        if (reconnectHelper.retryCount >= 5) {
            callback.onRetry()

            Timber.d("Retries failed! Showing error")

            reconnectHelper.cancel()
        } else {
            // The wait grows with the count: 0 gives 1000 ms, 1 gives 5000 ms and 4 gives 20000
            // ms.
            val time = max(1000, reconnectHelper.retryCount * 5000)
            delay(time.toLong())

            reconnectHelper.retryCount++

            LogFacade.logFraction(reconnectHelper.retryCount, 5)

            callback.onFailure()

            Timber.d("Running retry ${reconnectHelper.retryCount} out of 5")
        }
    }
}
