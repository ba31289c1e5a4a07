/*
 * Reloads an EPG item from the local program repository and, if it is found, opens the record
 * dialog on the main dispatcher using the reloaded ids. ShowRecordDialogContinuation packages this
 * call as a coroutine body.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.viewmodel.ProgramClickViewModel
import app.epg.ui.EpgViewCallbacks

suspend fun CoroutineScope.showRecordDialogContinuation(
    viewModel: ProgramClickViewModel,
    item: EpgItem,
    onResult: ((Int) -> Unit)?,
    onDismiss: (() -> Unit)?,
    dialogHandler: EpgViewCallbacks?,
    forceRecord: Boolean,
    keepExisting: Boolean,
) {
    // If the program is not found, the function returns early, so setLoading(false) and the dialog
    // never run.
    val freshEpgItem = viewModel.programLocalRepository.getProgramById(item.id) ?: return
    // launch returns straight away, so the enclosing function finishes before the dialog opens on
    // the main thread.
    launch(viewModel.dispatcherProvider.main()) {
        viewModel.setLoading(false)
        // recordConfig is whatever isLiveTvAvailable returns at this moment.
        viewModel.openRecordDialog(
            epgItemId = freshEpgItem.id,
            channelContentId = freshEpgItem.channelContentId,
            onResult = onResult,
            onDismiss = onDismiss,
            recordDialogHandler = dialogHandler,
            recordConfig = viewModel.channelRepository.isLiveTvAvailable(),
            forceRecord = forceRecord,
            keepExisting = keepExisting,
        )
    }
}

/**
 * [showRecordDialogContinuation] as the coroutine body ProgramClickViewModel.openProgram launches.
 */
class ShowRecordDialogContinuation(
    private val viewModel: ProgramClickViewModel,
    private val item: EpgItem,
    private val onIndexSelected: ((Int) -> Unit)?,
    private val onDismiss: (() -> Unit)?,
    private val epgViewCallbacks: EpgViewCallbacks?,
    private val forceRecord: Boolean,
    private val isOpenedFromPlayer: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The arguments are passed by position: onIndexSelected becomes onResult, and
        // isOpenedFromPlayer becomes keepExisting.
        scope.showRecordDialogContinuation(
            viewModel, item, onIndexSelected, onDismiss, epgViewCallbacks, forceRecord, isOpenedFromPlayer
        )
    }
}
