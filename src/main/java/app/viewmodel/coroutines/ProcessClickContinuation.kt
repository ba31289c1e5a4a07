/*
 * Handles a click on an EPG content item by looking up its program and passing it, with the item's
 * channel, to handleProgramClick. ProcessClickContinuation is the launched coroutine body. It
 * adapts its Int callback to the nullable-Int callback that processClick expects.
 */
package app.viewmodel.coroutines

import app.epg.ui.EpgViewCallbacks
import errors.ProfileSaveException
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.viewmodel.ProgramClickViewModel

suspend fun ProgramClickViewModel.processClick(
    contentModel: ContentUiModel,
    onClick: ((Int?) -> Unit)?,
    source: EpgViewCallbacks?,
    skipCheckAndStartPlayback: Boolean
) {
    // An item without a channel throws ProfileSaveException before any program lookup.
    val channel = contentModel.channel ?: throw ProfileSaveException("Error! Epg does not contain channel!")
    val program = programRepository.getProgramById(contentModel.id)
    handleProgramClick(program, channel, onClick, null, source, skipCheckAndStartPlayback)
}

/**
 * The body of ProgramClickViewModel.handleContentClick, as the coroutine it launches.
 */
class ProcessClickContinuation(
    private val contentUiModel: ContentUiModel,
    private val viewModel: ProgramClickViewModel,
    private val onIndexSelected: ((Int) -> Unit)?,
    private val epgViewCallbacks: EpgViewCallbacks?,
    private val forceRecord: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The adapter drops null indices, so onIndexSelected only ever receives a non-null index.
        // forceRecord is passed through as skipCheckAndStartPlayback.
        viewModel.processClick(contentUiModel, onIndexSelected?.let { select -> { index: Int? -> index?.let(select) } }, epgViewCallbacks, forceRecord)
    }
}
