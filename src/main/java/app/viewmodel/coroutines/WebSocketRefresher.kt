package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.ChannelPanelViewModel

class WebSocketRefresher(
    private val viewModel: ChannelPanelViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Reloads as a visible, non-silent update; `scope` is not used.
        viewModel.reload(silentUpdate = false)
    }
}
