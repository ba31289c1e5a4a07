package app.content

import lv.lmt.straume.model.ui.ContentUiModel

/**
 * Completes a row item with what the user's state adds to it: access, watermark and progress.
 */
interface ContentDecorator {
    suspend fun decorate(itemUiModel: ContentUiModel): ContentUiModel

    /** The same, as the grid's refresh asks for it. */
    suspend fun getAccessStatus(itemUiModel: ContentUiModel): ContentUiModel = decorate(itemUiModel)

    suspend operator fun invoke(itemUiModel: ContentUiModel): ContentUiModel = decorate(itemUiModel)
}
