/*
 * Handles a click on an EPG item and its channel from a coroutine, passing null as processClick's
 * fourth argument.
 */
package app.viewmodel.coroutines

import app.epg.ui.EpgViewCallbacks
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.viewmodel.ProgramClickViewModel

suspend fun ProgramClickViewModel.processClickCoroutine(
        epgItem: EpgItem,
        channel: TvChannel,
        startIntent: (Int) -> Unit,
        callback: EpgViewCallbacks
) {
  processClick(epgItem, channel, startIntent, null, callback)
}
