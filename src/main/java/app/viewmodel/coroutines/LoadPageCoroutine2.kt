package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.ConsentPageViewModel

suspend fun loadPageCoroutine(
    scope: CoroutineScope,
    viewModel: ConsentPageViewModel,
    pageId: String
) {
    // Suspends until the page flow completes; each emitted page replaces the shown sections.
    viewModel.contentRepository.getCachedPage(pageId).collect(PageCollector(scope, viewModel))
}
