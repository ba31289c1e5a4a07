package lv.lmt.straume.common.api.model.section

import ab.b_2
import lv.lmt.straume.common.api.model.PageCalendar

/**
 * Here sequence is a String, not an Int as in AlgorithmSection. The calendar list is never null.
 */
data class CalendarSection(
        override val id: Int,
        override val title: String,
        var sequence: String = "",
        var pageId: Int = 0,
        @field:b_2("showTitle")
        var shouldShowTitle: Boolean = false,
        @field:b_2("pageCalendars")
        var pageCalendarList: List<PageCalendar> = emptyList()
) : Section()
