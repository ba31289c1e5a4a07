/*
 * Pairs a calendar id, which stays mutable, with its content models.
 */
package lv.lmt.straume.model.ui

data class CalendarContentUiModel(
    var calendarId: Int,
    val calendarContentUiModelList: List<ContentUiModel>,
)
