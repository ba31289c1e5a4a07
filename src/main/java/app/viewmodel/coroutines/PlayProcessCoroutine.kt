/*
 * Initializes the channel manager, when there is one, with the player controller, then opens the
 * player.
 */
package app.viewmodel.coroutines

import android.content.Context
import lv.lmt.straume.viewmodel.PlayerActivityViewModel

class PlayProcessCoroutine(
    private val viewModel: PlayerActivityViewModel,
    private val context: Context
) {
    suspend operator fun invoke() {
        viewModel.getChannelManager()?.initialize(context, viewModel.playerController)
        viewModel.openPlayerFromClickable(context)
    }
}
