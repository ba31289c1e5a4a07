/*
 * Updates a TV channel content model with its current program. The program is looked up on the
 * default dispatcher, and a progress value is computed from it. The model is then copied with the
 * program's title and that progress; other content types pass through unchanged.
 */
package app.page.refresh

import app.episode.EpisodeContentUseCase
import app.playback.DispatcherProvider
import app.usecase2.ContentRepository
import app.repository.ProgramLocalRepository
import kotlinx.coroutines.withContext
import lv.lmt.straume.model.ui.ContentUiModel

class RefreshSectionChannelsUseCase(
    private val dispatcherProvider: DispatcherProvider,
    private val programLocalRepository: ProgramLocalRepository,
    private val contentRepository: ContentRepository,
) : RefreshChannelsUseCase {

    override suspend fun refreshChannelContent(model: ContentUiModel): ContentUiModel {
        if (model.type != "TvChannel") {
            return model
        }

        val epg = withContext(dispatcherProvider.defaultDispatcher()) {
            programLocalRepository.getCurrentProgram(model.id)
        }
        // With no current program, the incoming model is returned as is, so the tile keeps its
        // earlier title and progress.
        epg ?: return model

        val progress = EpisodeContentUseCase.getProgress(contentRepository, epg)

        return model.copy(
            title = epg.title,
            progressPercent = progress
        )
    }
}
