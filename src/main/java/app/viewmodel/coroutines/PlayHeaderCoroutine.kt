package app.viewmodel.coroutines

import app.di2.PlayableDetailsHeader
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.VideoViewModel

/**
 * The play click of a details header, as the coroutine the details screen launches.
 */
class PlayHeaderCoroutine(
    private val header: PlayableDetailsHeader,
    private val viewModel: VideoViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onPlayClick(header)
    }
}
