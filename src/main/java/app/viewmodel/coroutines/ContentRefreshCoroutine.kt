package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.VerticalGridViewModel
import kotlin.coroutines.Continuation

suspend fun refreshContentData(viewModel: VerticalGridViewModel) {
    // With no content yet, it returns and leaves the value null.
    viewModel.mutableContent.value = viewModel.mutableContent.value?.map {
        viewModel.settingsRepository.getAccessStatus(it)
    } ?: return
}

/**
 * [refreshContentData] as the coroutine body the grid screen's Java launches; the completion passed in is not
 * used, launch supplies its own.
 */
class ContentRefreshCoroutine(
    private val viewModel: VerticalGridViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        refreshContentData(viewModel)
    }
}
