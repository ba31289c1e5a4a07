/*
 * After a DRM playback error, refreshes the API status and then re-checks access rights. The
 * original error is reported only after both suspend calls return.
 */
package app.viewmodel.coroutines

import timber.log.Timber
import player.PlayerError
import app.playback.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.PlayerActivityViewModel

class DrmErrorHandler(
    private val viewModel: PlayerActivityViewModel,
    private val drmError: PlayerError
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.apiStatusRepository.getApiStatus()
        Timber.d("DRM Workaround: Received settings after resetting auth data")
        viewModel.accessChecker.checkAccessRights()
        ErrorReporter.getInstance().report(drmError)
    }
}
