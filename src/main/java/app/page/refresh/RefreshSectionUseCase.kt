/*
 * Refreshes section contents by running each content item that mapContents hands over through the
 * decorator, except TV channels, which stay as they are.
 */
package app.page.refresh

import app.content.ContentDecorator
import app.section.mapContents
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.model.ui.SectionUiModel

class RefreshSectionUseCase(
    private val refresher: ContentDecorator,
) : RefreshSectionsUseCase {

    override suspend fun refreshSections(sections: List<SectionUiModel>): List<SectionUiModel> {
        return mapContents(sections) { content: ContentUiModel ->
            // TV channels are left as they are
            if (content.type == "TvChannel") {
                content
            } else {
                // Only non-channel content reaches the decorator, and its result is what
                // mapContents puts back into the section.
                refresher.decorate(content)
            }
        }
    }
}
