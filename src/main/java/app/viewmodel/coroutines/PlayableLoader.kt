/*
 * Loads one playable item and builds the header section of its details screen, then fills in a
 * follow-up section in the background. Favorite and availability checks start concurrently while
 * watch progress is read. The header is written to slot zero of the view model's current sections
 * and published, and loading is cleared. A separate job on the view model scope then loads either
 * a TV pack section or recommendations.
 */
package app.viewmodel.coroutines

import app.extensions.updateValue
import app.images.findLandscapeImage
import app.images.findPortraitImage
import app.di2.PlayableDetailsHeader
import app.ui.helpers.unwrapResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.content.Playable
import lv.lmt.straume.model.ui.VideoDetailsUiModel
import lv.lmt.straume.viewmodel.VideoViewModel

class PlayableLoader(
    private val viewModel: VideoViewModel,
    private val contentId: Int,
    private val referrer: String,
    private val position: Int
) {

    suspend fun run(coroutineScope: CoroutineScope) {
        val contentResult = viewModel.contentPlaybackHelper.invoke(contentId, VideoViewModel.SECTION_EXPAND_FIELDS).unwrapResult()
        val content = contentResult as Playable
        // Both checks run as async children of coroutineScope, so they overlap with the progress
        // and history reads below.
        val isFavoriteDeferred = coroutineScope.async { viewModel.contentLinkHelper(content.id) }
        val isAvailableDeferred = coroutineScope.async {
            viewModel.packAccessHelper.isItemContentAvailableForPlayback(content)
        }

        val contentProgress = viewModel.watchProgressRepository.getContentProgress(content.id)
        // The item counts as watched only when its progress is fully watched and it is not marked
        // unwatched, so any partial progress gives false.
        val isWatched = if (viewModel.progressHelper.wasItemContentFullyWatched(contentProgress.seconds, contentProgress.totalSeconds)) {
            !viewModel.watchHistoryRepository.isMarkedAsUnwatched(content.id)
        } else {
            false
        }

        val headerVideoUiModel = VideoDetailsUiModel.Builder()
            .withPlayable(content)
            .isAvailable(isAvailableDeferred.await())
            .withImage(content.images?.findLandscapeImage())
            .withDialogImage(content.images?.findPortraitImage())
            .withContentProgress(contentProgress)
            .withIsWatched(isWatched)
            .build()

        val isFavorite = isFavoriteDeferred.await()

        val requiredPackList = content.requiredPackList

        val cheapestPack = withContext(viewModel.dispatcherProvider.io()) {
            viewModel.getCheapestPackByCode(requiredPackList)
        }

        val data = viewModel.accessRightsChecker.checkContentAccess(content.accessRights, content.type)

        val section = PlayableDetailsHeader(
            headerVideoUiModel,
            referrer,
            position,
            isFavorite,
            cheapestPack,
            data,
            viewModel::addOrRemoveFavoriteContent,
            null,
            null
        )

        // Takes the first portrait image's background path, or an empty string when there are no
        // images or none is portrait.
        val imagePath = content.images?.firstOrNull { it.isPortrait() }?.backgroundImagePath ?: ""
        updateValue(viewModel.backgroundImagePath, imagePath)

        // Reloading replaces the header at index 0 instead of stacking another one, and the other
        // sections stay in place.
        if (viewModel.currentSections.isNotEmpty()) {
            viewModel.currentSections[0] = section
        } else {
            viewModel.currentSections.add(section)
        }

        viewModel.mutableSections.setValue(viewModel.currentSections)
        viewModel.loading.setValue(false)

        // Load TV pack section or recommended section
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io() + viewModel.coroutineErrorHandler) {
            val pack = viewModel.packAccessHelper.findAvailablePack(content.requiredPackList)
            // A pack with a non-null code gets the TV pack section; otherwise a recommended
            // section is added only if one is returned.
            if (pack?.code != null) {
                viewModel.loadTvPackSection(pack)
            } else {
                viewModel.loadRecommendedSection(content.id)?.let {
                    viewModel.launchSectionsUpdate(listOf(it))
                }
            }
        }
    }
}
