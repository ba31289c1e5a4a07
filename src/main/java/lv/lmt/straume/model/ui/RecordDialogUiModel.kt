/*
 * Carries what a recording dialog shows: title, watch progress and watched state, background
 * image, optional channel name and badge, and the button list.
 */
package lv.lmt.straume.model.ui

import lv.lmt.straume.common.model.EpgBadge
import lv.lmt.straume.model.StraumeDialogButtonData

data class RecordDialogUiModel(
    val title: String,
    val progressPercent: Float,
    val isWatched: Boolean,
    val backgroundImageUrl: String,
    val channelName: String?,
    val buttonList: List<StraumeDialogButtonData>,
    val epgBadge: EpgBadge?
)
