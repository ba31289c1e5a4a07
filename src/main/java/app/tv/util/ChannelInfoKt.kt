package app.tv.util

import android.content.Context
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.model.ui.ChannelInfoUiModel

/** The channel info panel for this channel and its programme (TvHelpers.buildChannelInfo). */
fun TvChannel.buildChannelInfo(context: Context, epgItem: EpgItem?, goingDown: Boolean): ChannelInfoUiModel =
    TvHelpers.buildChannelInfo(this, context, epgItem, goingDown)
