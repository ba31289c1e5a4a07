/*
 * Handles a click on a program in the player once access rights have been checked. A live item, or
 * one with id -12, that has a channel content id restarts playback on that channel; any other item
 * is published for the UI to handle.
 */
package app.viewmodel.coroutines

import android.app.Activity
import app.util2.OneShot
import lv.lmt.straume.common.model.PlayerContentData
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.viewmodel.PlayerActivityViewModel

class ProcessProgramClickContinuation(
    private val viewModel: PlayerActivityViewModel,
    private val contentModel: ContentUiModel,
    private val activity: Activity
) {
    suspend fun run() {
        viewModel.checkAccessRights(contentModel.accessRights, contentModel.id, contentModel.type) {
            // Both parts must hold, so a live item without channelContentId falls through to the
            // else branch.
            if ((contentModel.isLive || contentModel.id == -12) && contentModel.channelContentId != null) {
                // The current playback is stopped before the new one starts.
                viewModel.stopPlayback()
                viewModel.startPlayback(activity, PlayerContentData(contentModel.channelContentId!!, "TvChannel"))
            } else {
                viewModel.contentUiLiveData.value = OneShot(contentModel)
            }
        }
    }
}
