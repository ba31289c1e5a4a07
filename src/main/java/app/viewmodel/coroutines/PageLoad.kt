package app.viewmodel.coroutines

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.model.ui.CalendarSectionUiModel
import lv.lmt.straume.viewmodel.PageWrapperViewModel

class PageLoad(
    private val viewModel: PageWrapperViewModel,
    private val pageId: String
) : suspend (CoroutineScope) -> Unit {
    // The fragment starts it with launch, as the coroutine body (the last argument is unused).
    constructor(viewModel: PageWrapperViewModel, pageId: String, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, pageId)

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first emitted page is used.
        val page = viewModel.pageRepository.getPage(pageId).first()

        // The page has a calendar if any of its sections is a calendar section
        val calendarSection = viewModel.sectionMapper.map(page)
            .filterIsInstance<CalendarSectionUiModel>()
            .firstOrNull()
        // True when at least one mapped section is a CalendarSectionUiModel.
        viewModel.hasCalendar.value = calendarSection != null
        viewModel.loading.value = false
    }

}
