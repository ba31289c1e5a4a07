package app.viewmodel.coroutines

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import kotlin.coroutines.Continuation
import lv.lmt.straume.viewmodel.CalendarViewModel

suspend fun CalendarViewModel.loadCalendarPage(pageId: String, context: Context) {
    // Each page the cache emits is passed to the collector. This suspends for as long as the flow
    // keeps emitting.
    contentRepository.getCachedPage(pageId).collect(CalendarPageCollector(this, context))
}

/**
 * Loads the contents of the focused calendar for [date] and posts them with the calendar's id.
 */
fun CalendarViewModel.loadCalendarContentForDate(date: DateTime) {
    viewModelScope.launch(dispatcherProvider.defaultDispatcher() + exceptionHandler) {
        loadCalendarContentForDateCoroutine(date)
    }
}

/**
 * [loadCalendarPage] as a coroutine body the calendar screen's Java launches; the completion
 * passed in is not used, launch supplies its own.
 */
class LoadCalendarPageContinuation(
    private val viewModel: CalendarViewModel,
    private val pageId: String,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadCalendarPage(pageId, context)
    }
}
