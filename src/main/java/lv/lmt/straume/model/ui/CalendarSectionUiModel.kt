package lv.lmt.straume.model.ui

import lv.lmt.straume.common.api.model.PageCalendar

/**
 * A class representing a section that should display a calendar.
 *
 * @param pageCalendar the calendar the section should display
 * @param id the id of the section this model represents
 * @param title the title of the section this model represents
 */
data class CalendarSectionUiModel(
    var id: Int,
    var title: String,
    var pageCalendar: PageCalendar
) : SectionUiModel
