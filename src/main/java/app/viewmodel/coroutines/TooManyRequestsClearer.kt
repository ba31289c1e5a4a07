/*
 * Gets the main API client from the view model's provider and asks it to clear its
 * too-many-requests state; the client is fetched fresh on each run rather than kept.
 */
package app.viewmodel.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.ClearDataViewModel

class TooManyRequestsClearer(
    private val viewModel: ClearDataViewModel
) : suspend (CoroutineScope) -> Unit {

    /** The form Java launches it with; the continuation is not kept. */
    constructor(viewModel: ClearDataViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val apiClient = viewModel.apiClientProvider.getMainApiClient()
        apiClient.clearTooManyRequests()
    }
}
