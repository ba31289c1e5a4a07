/*
 * Loads the focused calendar's content for the given date from the repository, maps it to UI
 * models and posts them tagged with that calendar index.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.model.ui.CalendarContentUiModel
import lv.lmt.straume.viewmodel.CalendarViewModel
import org.joda.time.DateTime

suspend fun CalendarViewModel.loadCalendarContentForDateCoroutine(date: DateTime) {
    contentUiModelEvents.postValue(
            CalendarContentUiModel(
                    calendarId = focusedIndex,
                    calendarContentUiModelList = contentUiModelHelper.toUiModels(contentRepository.getCalendarContentForDate(focusedIndex, date))
            )
    )
}
