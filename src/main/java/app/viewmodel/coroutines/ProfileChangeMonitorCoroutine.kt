/*
 * On each active-profile emission, cancels the previous visibility rebuild and launches a fresh
 * one on io, so only the latest rebuild keeps running.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lv.lmt.straume.viewmodel.EPGViewModel

class ProfileChangeMonitorCoroutine(private val viewModel: EPGViewModel) {
    suspend operator fun invoke() {
        viewModel.profileRepository.activeProfileFlow.collect {
            viewModel.visibilityJob?.cancel()
            viewModel.visibilityJob = viewModel.viewModelScope.launch(
                viewModel.dispatcherProvider.io() + viewModel.coroutineErrorHandler
            ) {
                viewModel.rebuildVisibleContent(false)
            }
        }
    }
}
