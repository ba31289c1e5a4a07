/*
 * Describes a channel list; id defaults to -1 and name to null when not given.
 */
package lv.lmt.straume.model

import lv.lmt.straume.model.ui.TvChannelUiModel

data class ChannelList constructor(
    val id: Int = -1,
    val name: String? = null,
    val isCustomList: Boolean,
    val list: List<TvChannelUiModel>
)
