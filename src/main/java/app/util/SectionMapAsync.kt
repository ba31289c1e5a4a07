package app.util

import app.section.mapContents
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.model.ui.SectionUiModel

/**
 * Maps every content item of the sections that hold items, the sections concurrently;
 * other sections stay as they are.
 */
suspend fun List<SectionUiModel>.mapAsync(transform: suspend (ContentUiModel) -> ContentUiModel): List<SectionUiModel> =
    coroutineScope {
        map { section -> async { mapContents(listOf(section), transform).first() } }.awaitAll()
    }
