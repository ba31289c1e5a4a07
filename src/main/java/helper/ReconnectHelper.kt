package helper

import kotlinx.coroutines.delay
import timber.log.Timber
import kotlin.math.max

/**
 * Retries playback after a player failure, waiting longer before each attempt (at least one
 * second, then 5 s per earlier attempt). After MAX_RETRIES attempts runRetries throws, and the
 * caller reports the failure through onRetryFailed.
 */
class ReconnectHelper {
    var retryCount = 0

    interface Callback {
        fun retry()

        fun onRetriesExhausted()
    }

    suspend fun runRetries(callback: Callback) {
        if (retryCount >= MAX_RETRIES) {
            throw IllegalStateException("Playback retries exhausted after $MAX_RETRIES attempts")
        }
        delay(max(1000L, RETRY_INTERVAL_MS * retryCount))
        retryCount++
        Timber.d("Current number of retries: %d/%d", retryCount, MAX_RETRIES)
        callback.retry()
    }

    /** Reports the failure; the next failure starts a new series of retries. */
    fun onRetryFailed(callback: Callback) {
        retryCount = 0
        callback.onRetriesExhausted()
    }

    private companion object {
        const val MAX_RETRIES = 5
        const val RETRY_INTERVAL_MS = 5000L
    }
}
