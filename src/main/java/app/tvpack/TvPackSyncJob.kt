/*
 * Repeatedly fetches the remote TV pack list, waiting delayMillis between attempts, until the
 * given scope is cancelled.
 */
package app.tvpack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TvPackSyncJob(private val syncAction: TvPackRepositoryImpl, private val delayMillis: Long) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive == true) {
            try {
                // A failed fetch is reported and the loop goes on with the next cycle.
                syncAction.fetchRemoteTvPackList()
            } catch (e: Exception) {
                app.playback.ErrorReporter.reportError(
                    e,
                    "Error synchronizing tv packs from API!"
                )
            }
            // Cancelling the scope during this delay ends the loop.
            delay(delayMillis)
        }
    }
}
