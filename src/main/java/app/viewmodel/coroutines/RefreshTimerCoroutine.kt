package app.viewmodel.coroutines

import app.util.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.VerticalGridViewModel
import kotlin.coroutines.Continuation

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

/**
 * [startRefreshTimer] as the coroutine body the grid screen's Java launches; the completion passed in is not
 * used, launch supplies its own.
 */
class RefreshTimerCoroutine(
    private val viewModel: VerticalGridViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        startRefreshTimer(viewModel)
    }
}
