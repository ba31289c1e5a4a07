package app.page.refresh

import lv.lmt.straume.model.ui.SectionUiModel

/**
 * Refreshes the user-dependent state of the items of a page's sections.
 */
interface RefreshSectionsUseCase {
    suspend fun refreshSections(sections: List<SectionUiModel>): List<SectionUiModel>
}
