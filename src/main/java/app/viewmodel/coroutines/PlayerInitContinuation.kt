/*
 * Collects the player's live-dates flow, suspending until that flow completes.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.viewmodel.PlayerActivityViewModel

suspend fun PlayerActivityViewModel.initPlayer() {
    playerState.liveDates.collect(PlayerLiveDatesCollector(this))
}
