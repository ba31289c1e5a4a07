/*
 * Holds calendar page state: header fields, sections, content models and dates. It also carries a
 * callback that takes a DateTime and is stored in setCalendarContentForDate.
 */
package lv.lmt.straume.model.ui

import lv.lmt.straume.common.api.model.ApiImage
import org.joda.time.DateTime

data class CalendarPageUiModel(
    var id: Int,
    var title: String,
    var description: String?,
    var image: ApiImage?,
    var sectionUiModelList: List<SectionUiModel>,
    val calendarContentUiModelList: List<ContentUiModel>,
    var calendarDates: List<DateTime>,
    var setCalendarContentForDate: (DateTime) -> Unit
)
