/*
 * Turns a non-silent reload of the channel panel into a suspend function that takes a scope. The
 * second constructor ignores its continuation argument.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.ChannelPanelViewModel

class WebSocketRefresher(
    private val viewModel: ChannelPanelViewModel
) : suspend (CoroutineScope) -> Unit {
    /** The form the channel list fragment's Java code launches. */
    constructor(viewModel: ChannelPanelViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reload(silentUpdate = false)
    }
}
