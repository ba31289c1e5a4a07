/*
 * Holds section UI state as a SectionUiModel. The defaults describe an empty horizontal section
 * with id -1, a hidden title and no content.
 */
package lv.lmt.straume.model.ui

import lv.lmt.straume.common.api.model.section.Section

data class AlgorithmSectionUiModel(
    val id: Int = -1,
    val title: String = "",
    val shouldShowTitle: Boolean = false,
    val layout: Section.Layout = Section.Layout.HORIZONTAL,
    val contentUiModelList: List<ContentUiModel> = listOf(),
    val totalCount: Int = 0
) : SectionUiModel
