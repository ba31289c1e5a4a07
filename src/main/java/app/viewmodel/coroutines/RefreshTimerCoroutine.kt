package app.viewmodel.coroutines

import app.util.AppUtils
import kotlinx.coroutines.delay
import lv.lmt.straume.viewmodel.VerticalGridViewModel

suspend fun startRefreshTimer(viewModel: VerticalGridViewModel) {
    delay(60_000L)
    // Runs until cancelled, once a minute, starting one minute in.
    while (true) {
        val current = viewModel.mutableContent.value
        // Skips a tick while loading or before content exists.
        if (viewModel.loading.value == false && current != null) {
            viewModel.mutableContent.value = current.map { AppUtils.withDerivedEpgTimes(it) }.map { viewModel.settingsRepository.getAccessStatus(it) }
        }
        delay(60_000L)
    }
}
