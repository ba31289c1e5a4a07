package app.viewmodel.coroutines

import android.content.Context
import lv.lmt.straume.viewmodel.CalendarViewModel

suspend fun CalendarViewModel.loadCalendarPage(pageId: String, context: Context) {
    // Each page the cache emits is passed to the collector. This suspends for as long as the flow
    // keeps emitting.
    contentRepository.getCachedPage(pageId).collect(CalendarPageCollector(this, context))
}
