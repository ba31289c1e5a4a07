/*
 * Describes a page section holding a list of PageCalendar entries, with Gson reading
 * shouldShowTitle from showTitle and pageCalendarList from pageCalendars.
 */
package lv.lmt.straume.common.api.model.section

import com.google.gson.annotations.SerializedName
import lv.lmt.straume.common.api.model.PageCalendar

data class CalendarSection(
        override val id: Int,
        override val title: String,
        var sequence: String = "",
        var pageId: Int = 0,
        @field:SerializedName("showTitle")
        var shouldShowTitle: Boolean = false,
        @field:SerializedName("pageCalendars")
        var pageCalendarList: List<PageCalendar> = emptyList()
) : Section()
