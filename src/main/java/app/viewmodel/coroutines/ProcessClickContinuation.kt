package app.viewmodel.coroutines

import app.epg.ui.EpgViewCallbacks
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.viewmodel.ProgramClickViewModel

/**
 * The body of ProgramClickViewModel.handleContentClick: a clicked program card is looked up in the
 * stored programs and handled with its channel as processClick decides. A program that is not
 * stored, or a card without a channel, is ignored.
 */
class ProcessClickContinuation(
    private val contentUiModel: ContentUiModel,
    private val viewModel: ProgramClickViewModel,
    private val onIndexSelected: ((Int) -> Unit)?,
    private val epgViewCallbacks: EpgViewCallbacks?,
    private val forceRecord: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val program = viewModel.programLocalRepository.getProgramById(contentUiModel.id) ?: return
        val channel = contentUiModel.channel ?: program.channel ?: return
        viewModel.processClick(program, channel, onIndexSelected, null, epgViewCallbacks, forceRecord)
    }
}
