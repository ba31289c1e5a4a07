/*
 * Refreshes the given sections through the use case and passes the result to the view model, which
 * puts it in place of the sections after its header.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.model.ui.SectionUiModel
import lv.lmt.straume.viewmodel.VideoViewModel

class SectionAccessUpdater(
    private val viewModel: VideoViewModel,
    private val sections: List<SectionUiModel>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.replaceSectionsAfterHeader(viewModel.refreshSectionUseCase.refreshSections(sections))
    }
}
