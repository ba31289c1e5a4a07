package app.rows

import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.model.ui.RowPart

/**
 * One content card of a row; Java callers read it as [content].
 */
data class ContentRowPart(@JvmField val contentUiModel: ContentUiModel) : RowPart {
    @JvmField
    val content: ContentUiModel = contentUiModel
}
