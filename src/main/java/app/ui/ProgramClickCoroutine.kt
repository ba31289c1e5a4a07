/*
 * Handles a click on one EPG card: if the card is the program playing now, it only hides the
 * panel; otherwise it finds the cached channel and, on the main dispatcher, either opens the live
 * channel or hands the program to the click view model, then restarts the panel hide timer.
 */
package app.ui

import timber.log.Timber
import app.tv.util.cancelScope
import app.viewmodel.coroutines.PlayerActivityPlaybackListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.playback.main
import lv.lmt.straume.activity.PlayerActivity
import lv.lmt.straume.fragment.EPGPanelFragment
import lv.lmt.straume.model.EPGCardItem

class ProgramClickCoroutine(
        private val fragment: EPGPanelFragment,
        private val item: EPGCardItem
) {

    suspend fun CoroutineScope.processProgramClick() {
        // Two nulls compare equal below, so a card without a program also just hides the panel
        // when no current EPG item is known.
        val currentEpgItemId = fragment.loadingController.getCurrentContent()?.getCurrentEpgItem()?.id
        // Clicking the program that is already playing only hides the panel.
        if (currentEpgItemId == item.program?.id) {
            launch(fragment.dispatcherProvider.main) {
                (fragment.requireActivity() as PlayerActivity).setPanelVisible(fragment, false)
                fragment.setPanelVisible(false)
            }
            return
        }
        // A channel missing from the cache ends the click with no effect.
        val channel = fragment.getCachedChannelUseCase.getChannel(item.channelId)
                ?: return
        launch(fragment.dispatcherProvider.main) {
            cancelScope()
            Timber.d("Processing click for program ${item.title} ${item.program?.id}")
            if (!item.isProgram && item.isLive && fragment.tvSubscriptionRepository.isSubscribed(channel)) {
                fragment.programClickViewModel.openChannel(channel.id, null)
            } else {
                // The two lambdas let the view model refresh the EPG list and stop the hide timer
                // during its handling.
                fragment.programClickViewModel.processClick(item.program!!, channel,
                        { fragment.epgAdapter.notifyDataSetChanged() },
                        { (fragment.requireActivity() as PlayerActivity).epgHideTimer?.cancel() },
                        PlayerActivityPlaybackListener(fragment.loadingController))
                (fragment.requireActivity() as PlayerActivity).epgHideTimer?.restart()
            }
        }
    }
}
