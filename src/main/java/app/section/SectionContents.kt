package app.section

import lv.lmt.straume.model.ui.AlgorithmSectionUiModel
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.model.ui.RecommendedSectionUiModel
import lv.lmt.straume.model.ui.SectionUiModel

/**
 * Maps every content item of the sections that hold items; other sections stay as they are.
 */
suspend fun mapContents(
    sections: List<SectionUiModel>,
    transform: suspend (ContentUiModel) -> ContentUiModel
): List<SectionUiModel> = sections.map { section ->
    when (section) {
        is AlgorithmSectionUiModel -> section.copy(contentUiModelList = section.contentUiModelList.map { transform(it) })
        is RecommendedSectionUiModel -> section.copy(contentUiModelList = section.contentUiModelList.map { transform(it) })
        else -> section
    }
}
