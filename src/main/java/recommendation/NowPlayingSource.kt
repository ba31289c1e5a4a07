package recommendation

import lv.lmt.straume.model.ui.RowPart

/** What is playing now on the other channels, as cards for the player's recommendation row. */
interface NowPlayingSource {
    suspend operator fun invoke(): List<RowPart>
}
