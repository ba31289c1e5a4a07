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

/** Loads the consent page [pageId] into the view model (for Java callers of launch). */
class LoadConsentPageCoroutine(
    private val viewModel: ConsentPageViewModel,
    private val pageId: String,
    private val continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadPageCoroutine(scope, viewModel, pageId)
}
