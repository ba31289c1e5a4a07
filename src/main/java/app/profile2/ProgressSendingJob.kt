/*
 * Calls the source's flushProgress once per interval, looping for as long as the given scope stays
 * active.
 */
package app.profile2

import kotlinx.coroutines.isActive
import kotlinx.coroutines.CoroutineScope

class ProgressSendingJob(
    private val intervalMillis: Long,
    private val source: ProfileDataSource
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // The delay comes before the flush, so the first flush waits a full interval.
            kotlinx.coroutines.delay(intervalMillis)
            source.flushProgress()
        }
    }
}
