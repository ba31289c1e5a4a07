package app.page.refresh

import lv.lmt.straume.model.ui.ContentUiModel

/**
 * Refreshes a TV channel item with the program airing on it now.
 */
interface RefreshChannelsUseCase {
    suspend fun refreshChannelContent(model: ContentUiModel): ContentUiModel
}
