package app.viewmodel.coroutines

import app.mapper.refreshContent
import app.util.mapAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.model.ui.SectionUiModel
import lv.lmt.straume.viewmodel.PageViewModel

class TvChannelEpgTimerCoroutine(val viewModel: PageViewModel) {
    suspend operator fun invoke(
        coroutineScope: CoroutineScope
    ) {
        // Refreshes the page sections every 30 seconds while the scope is active
        while (true) {
            // Throws CancellationException once the scope is cancelled, which is the only way this
            // loop ends.
            coroutineScope.ensureActive()
            // Contents are refreshed first, then channels, then whole sections. A null page yields
            // an empty list.
            val sections: List<SectionUiModel> =
                viewModel.mutablePage.value?.sectionUiModelList
                    ?.mapAsync { content: ContentUiModel -> refreshContent(content) }
                    ?.mapAsync(viewModel.pageUseCase::refreshChannelContent)
                    ?.let {
                        viewModel.sectionLoader.refreshSections(it)
                    }.orEmpty()

            // With no page value, the page stays null. LiveData is set on the main thread.
            withContext(Dispatchers.Main) {
            viewModel.mutablePage.value =
                viewModel.mutablePage.value?.copy(sectionUiModelList = sections)
            }
            delay(30000L)
        }
    }
}
