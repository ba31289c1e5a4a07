package app.viewmodel.coroutines

import app.epg.ui.EpgViewCallbacks
import app.errors.ProfileSaveException
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.viewmodel.ProgramClickViewModel

suspend fun ProgramClickViewModel.processClick(
    contentModel: ContentUiModel,
    onClick: ((Int?) -> Unit)?,
    source: EpgViewCallbacks,
    skipCheckAndStartPlayback: Boolean
) {
    // A content model without a channel throws here, before the program lookup.
    val channel = contentModel.channel ?: throw ProfileSaveException("Error! Epg does not contain channel!")
    val program = programRepository.getProgramById(contentModel.id)
    handleProgramClick(program, channel, onClick, null, source, skipCheckAndStartPlayback)
}
