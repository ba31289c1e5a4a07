package recommendation

import android.content.Context
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.model.ui.RowPart

/** The programmes of one channel, as cards for the player's recommendation row. */
interface ChannelProgramSource {
    suspend operator fun invoke(context: Context, channel: TvChannel): List<RowPart>
}
