/*
 * Page made of a title and ordered sections, both empty by default.
 */
package lv.lmt.straume.model.ui

data class PageUiModel(
    val title: String = "",
    val sectionUiModelList: List<SectionUiModel> = emptyList()
)
