/*
 * Sends a teardown request for the player's current stream URL, if there is one, and then forgets
 * that URL.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import lv.lmt.straume.viewmodel.PlayerActivityViewModel
import app.usecase.platform.SendTeardownRequestRoutine

class TeardownRequestSender(
    private val viewModel: PlayerActivityViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val streamUrl: String? = viewModel.playableStreamUrl
        if (streamUrl != null) {
            val teardownRoutine = viewModel.streamingPlatform
            val ioDispatcher = teardownRoutine.dispatcherProvider.io()

            // Suspends until the routine finishes on the platform's IO dispatcher.
            withContext(ioDispatcher, SendTeardownRequestRoutine(teardownRoutine, streamUrl))
        }

        // Cleared in both branches, so a repeated call sends no second request.
        viewModel.playableStreamUrl = null
    }
}
