/*
 * Describes one recommended section with a string-resource title, its content items (empty by
 * default) and a mutable section layout.
 */
package lv.lmt.straume.model.ui

import androidx.annotation.StringRes
import lv.lmt.straume.common.api.model.section.Section

data class RecommendedSectionUiModel(
    @StringRes
    var titleResourceId: Int,
    val contentUiModelList: List<ContentUiModel> = listOf(),
    var layout: Section.Layout
) : SectionUiModel
