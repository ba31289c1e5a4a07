package app.viewmodel.coroutines

import app.ui.helpers.positiveOr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import lv.lmt.straume.viewmodel.PlayerActivityViewModel

/**
 * Sends keepalive requests for the playable stream at the interval taken from the settings.
 */
suspend fun keepaliveJob(viewModel: PlayerActivityViewModel, scope: CoroutineScope) {
    // Loop until the scope is cancelled, sending a keepalive after each interval
    while (scope.isActive) {
        viewModel.settingsRepository.getSettings()
            ?.keepaliveTimeoutSeconds
            .positiveOr(10) // 10 is default setting if the settings are not loaded

            .let { delay(it * 1000L) } // Convert to milliseconds

        // The delay runs before each request, so none is sent at start; while playableStreamUrl is
        // null, nothing is sent and the loop keeps waiting.
        viewModel.playableStreamUrl?.let {
            val streamingPlatform = viewModel.streamingPlatform
            // The request runs on the streaming platform's io dispatcher.
            withContext(streamingPlatform.dispatcherProvider.io()) {
                streamingPlatform.sendKeepaliveRequest(it)
            }
        }
    }
}
