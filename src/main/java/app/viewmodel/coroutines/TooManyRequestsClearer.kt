package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.ClearDataViewModel

class TooManyRequestsClearer(
    private val viewModel: ClearDataViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Only the main API client's too-many-requests state is cleared.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val apiClient = viewModel.apiClientProvider.getMainApiClient()
        apiClient.clearTooManyRequests()
    }
}
