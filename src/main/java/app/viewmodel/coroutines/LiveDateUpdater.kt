/*
 * Callable wrapper asking the view model to refresh live dates for one id.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.viewmodel.CountdownViewModel

class LiveDateUpdater(
    private val viewModel: CountdownViewModel,
    private val liveId: Int
) {
    suspend operator fun invoke() {
        viewModel.refreshLiveDates(liveId)
    }
}
