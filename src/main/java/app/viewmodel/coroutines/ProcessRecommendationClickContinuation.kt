/*
 * Handles a click on a recommendation. Items that are not a ContentUiModel are logged and ignored.
 * Otherwise, after the access check, playback stops and the clickable is passed to
 * handleClickableAction.
 */
package app.viewmodel.coroutines

import timber.log.Timber
import lv.lmt.straume.model.ClickableModel
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.viewmodel.PlayerActivityViewModel

class ProcessRecommendationClickContinuation(
    private val clickable: ClickableModel,
    private val viewModel: PlayerActivityViewModel
) {
    suspend fun run() {
        val clickableContentUiModel = clickable.item as? ContentUiModel
             ?: run {
                 Timber.e("Clickable is not a ContentUiModel")
                 // The return leaves run before any access check is made.
                 return
             }
        viewModel.checkAccessRights(
                clickableContentUiModel.accessRights,
                clickableContentUiModel.id,
                clickableContentUiModel.type
        ) {
            viewModel.stopPlayback()
            viewModel.handleClickableAction(clickable)
        }
    }
}
