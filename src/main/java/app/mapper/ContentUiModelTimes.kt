package app.mapper

import app.util.AppUtils
import lv.lmt.straume.model.ui.ContentUiModel

/** The item with its start and end taken from the program airing on its channel. */
fun ContentUiModel.withDerivedEpgTimes(): ContentUiModel = AppUtils.withDerivedEpgTimes(this)

/** The item refreshed for the clock: its start and end taken again from its channel's program. */
fun refreshContent(content: ContentUiModel): ContentUiModel = content.withDerivedEpgTimes()
