/*
 * Turns a list of section models into adapter rows for the video details screen. Implementing
 * suspend (CoroutineScope) -> Unit lets an instance be passed straight to launch, and the scope it
 * receives is ignored. Rows are built on the IO dispatcher, then swapped into the rows adapter on
 * the main dispatcher. Header sections stay in the list as themselves, with play and toast
 * callbacks attached.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.di2.PlayableDetailsHeader
import app.viewmodel.coroutines.PlayHeaderCoroutine
import app.viewmodel.coroutines.VideoErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.playback.io
import app.playback.main
import kotlin.coroutines.Continuation
import lv.lmt.straume.fragment.VideoDetailsFragment
import lv.lmt.straume.model.ui.RecommendedSectionUiModel
import lv.lmt.straume.model.ui.SectionUiModel

class VideoSectionsObserver(
    private val fragment: VideoDetailsFragment,
    private val sections: List<SectionUiModel>,
) : suspend (CoroutineScope) -> Unit {

    /** The form the video list observer launches; the completion passed in is not used. */
    constructor(fragment: VideoDetailsFragment, sections: List<SectionUiModel>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(fragment, sections)

    override suspend fun invoke(scope: CoroutineScope) = observe()


    suspend fun observe() {
        // mapNotNull drops any null row, so the result can be shorter than sections.
        val pageRows = withContext(fragment.dispatcherProvider.io) {
            sections.mapNotNull { section ->
                when (section) {
                    is PlayableDetailsHeader -> section.apply {
                        // This runs on each play click, and failures inside PlayHeaderCoroutine
                        // reach errorState through VideoErrorHandler.
                        onPlayClick = {
                            val viewModel = fragment.viewModel
                            // Mark the view model busy, then start playback of this header.
                            viewModel.loading.value = true
                            viewModel.viewModelScope.launch(
                                viewModel.errorHandlingContext(viewModel.errorState, VideoErrorHandler(viewModel)),
                                block = PlayHeaderCoroutine(section, viewModel)
                            )
                        }
                        onShowToast = fragment::showToast
                    }
                    is RecommendedSectionUiModel -> fragment.fragmentRowHelper.createPageRow(fragment.requireContext(), section, false)
                    else -> fragment.fragmentRowHelper.createPageRow(fragment.requireContext(), section, false)
                }
            }
        }
        // Adapter updates are UI work, so they run on the main dispatcher, and only after every
        // row is built.
        withContext(fragment.dispatcherProvider.main) {
            fragment.rowsAdapter.value.replaceItems(pageRows)
        }
    }

}
