package app.contentmanager

import app.ui.defaults.OptionalArgs
import app.ui2.RowPartAdapter
import lv.lmt.straume.common.api.model.content.Content
import network.ApiResult
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.model.ui.RowPart

/** Puts the cards into the row's adapter. */
fun RowPartAdapter.submitItems(items: List<RowPart>) = setRowParts(items)

/** Where the card of this content stands in the row; 0 (the first card) when it is not there. */
fun positionOf(rows: List<RowPart>, contentId: Int?): Int =
    rows.indexOfFirst { (it as? ContentUiModel)?.id == contentId }.coerceAtLeast(0)

/** The content with this id; null when the API does not answer with it. */
suspend fun OptionalArgs.getContent(contentId: Int): Content? =
    (invoke(contentId) as? ApiResult.Success<Content>)?.data
