/*
 * Turns each Page from a flow into a calendar page UI model on the CalendarViewModel, or posts a
 * DataFormatException when the page has no calendar section. emit only delegates to emitPage. That
 * method takes the first calendar section, stores its calendar id in focusedIndex, loads the
 * initial content for that id and the first live date, and then posts the model and clears
 * loading.
 */
package app.viewmodel.coroutines

import android.content.Context
import app.util2.OneShot
import java.util.zip.DataFormatException
import kotlinx.coroutines.flow.FlowCollector
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.Page
import lv.lmt.straume.model.ui.CalendarPageUiModel
import lv.lmt.straume.model.ui.CalendarSectionUiModel
import lv.lmt.straume.viewmodel.CalendarViewModel

class CalendarPageCollector(
    private val viewModel: CalendarViewModel,
    private val context: Context
) : FlowCollector<Page> {
    override suspend fun emit(value: Page) {
        emitPage(value)
    }
    suspend fun emitPage(page: Page) {
        // Only the first calendar section drives the id, title and live dates, but every section
        // is still handed to the page model below.
        val calendarSection = viewModel.sectionUiModelHelper.getSections(page).filterIsInstance<CalendarSectionUiModel>().firstOrNull()
        if (calendarSection == null) {
            val error = DataFormatException(context.getString(R.string.error_loading_calendar_page))
            viewModel.errors.postValue(OneShot(error))
        } else {
            // The content request below reads focusedIndex, so it has to be written first.
            viewModel.focusedIndex = calendarSection.pageCalendar.id
            val liveDates = calendarSection.pageCalendar.liveDates ?: listOf()
            val initialContent = viewModel.contentUiModelHelper.toUiModels(viewModel.contentRepository.getCalendarContentForDate(viewModel.focusedIndex, liveDates.first()))
            val pageUiModel = CalendarPageUiModel(
                viewModel.focusedIndex,
                calendarSection.title,
                page.description,
                page.images?.firstOrNull(),
                viewModel.sectionUiModelHelper.getSections(page),
                initialContent,
                liveDates,
                viewModel::loadCalendarContentForDate
            )
            viewModel.pageUiModelEvents.postValue(pageUiModel)
            viewModel.loading.postValue(false)
        }
    }
}
