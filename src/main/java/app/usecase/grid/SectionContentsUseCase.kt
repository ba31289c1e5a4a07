package app.usecase.grid

import lv.lmt.straume.common.model.PagedData
import lv.lmt.straume.model.ui.ContentUiModel

/**
 * One page of a section's items, in the given order, ready for the grid.
 */
interface SectionContentsUseCase {
    suspend operator fun invoke(categoryID: Int, pageNum: Int, filter: String?): PagedData<List<ContentUiModel>>
}
