/*
 * Loads a live stream's details for a countdown screen, builds the intent that opens it, publishes
 * a header section through the view model's LiveData, and then starts a periodic refresh of the
 * live dates. The content details and the live dates are fetched at the same time as two async
 * children of the given scope, and the content is awaited first. The code shares state with the
 * view model: the loading flag, sectionList (where the header sits at index 0) and updateJob.
 * Loading is switched on at entry and is switched off in the finally block.
 */
package app.viewmodel.coroutines

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.di2.LivestreamDetailsHeader
import app.error.InvalidContentException
import app.extension.launchPeriodically
import app.ui.helpers.unwrapResult
import app.util.AppUtils
import app.util2.OneShot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.content.LiveStream
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.api.model.content.YouTubeStream
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.model.ui.CountdownUiModel
import lv.lmt.straume.viewmodel.CountdownViewModel

class LiveStreamDataLoad(
    private val viewModel: CountdownViewModel,
    private val context: Context,
    private val source: String,
    private val requestId: Int,
    private val contentId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.postValue(true)
        try {

        // Fetch more details about this content and check if it's a LiveStream
        val liveStream = scope.async {
            unwrapResult(
                viewModel.liveDatesRepository(
                    contentId,
                    listOf("category")
                )
            ) as? LiveStream
        }

        // Fetch latest LiveDates about this content
        val liveDates = scope.async { viewModel.liveDatesProvider(contentId) }

        // The safe cast gives null for any content that is not a LiveStream, so such content stops
        // the load with an InvalidContentException.
        val content = liveStream.await()
            ?: throw InvalidContentException("Specified contentId is not a LiveStream!")
        // joinToString uses its default separator, so year 2021 and category title News give
        // "2021, News"; a null element would appear as the text null.
        val subtitle =
            listOf(content.year, content.category?.title).joinToString()
        // The helper is chosen by subtype: TvChannel uses the channel intent, YouTubeStream uses
        // its youtubeId, and any other stream gets a player intent built from a ContentUiModel. A
        // null intent hits the ?: return, so nothing is published.
        val intent = when (content) {
            is TvChannel -> viewModel.playableClickHelper.createChannelIntent(
                context, content.id, source
            )
            is YouTubeStream -> {
                viewModel.playableClickHelper.createYoutubeIntent(
                    content.youtubeId, source
                )
            }
            else -> {
                viewModel.playableClickHelper.createPlayerIntent(
                    context,
                    ContentUiModel.Builder().withContent(content).build(),
                    requestId,
                    source
                )
            }
        }
            ?.apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME } ?: return

        // Live dates are awaited only after the intent exists, and a null liveDateFrom aborts the
        // load.
        val live = liveDates.await()
        val liveDateFrom = live.liveDateFrom
            ?: throw InvalidContentException("LiveDateFrom for LiveStream $contentId cannot be null!")

        // When finished, check if the content is added to favourites
        val favourite = scope.async {
            viewModel.navigationHelper(
                contentId
            )
        }

        val type = viewModel.resolveType(live)
        val contentUiModel = CountdownUiModel(
            id = contentId,
            type = type,
            title = content.title ?: "",
            subtitle = subtitle,
            description = content.description ?: "",
            liveDateFrom = liveDateFrom,
            liveDateTo = live.liveDateTo,
            willBeAvailableInArchive = content.willBeAvailableInArchive,
            isFavorite = viewModel.navigationHelper(contentId),
            backgroundImageUrl = content.images?.let(AppUtils::findLandscapeImage)?.backgroundImagePath,
            launchIntent = intent,
            image = content.images?.let(AppUtils::findPortraitImage),
            dialogImage = content.images?.let(AppUtils::findLandscapeImage)
        )
            .also {
                // The favourite result started before the UI model was built is awaited here, so
                // the header gets the fetched flag.
                val isFavourite = favourite.await()
                val access =
                    viewModel.sectionFactory.checkAccessRights(
                        content.accessRights, content.type
                    )
                val header = LivestreamDetailsHeader(
                    it,
                    source,
                    requestId,
                    isFavourite,
                    access,
                    { fav, isFavorite ->
                        viewModel.addOrRemoveFavoriteContent(fav, isFavorite)
                    },
                    null,
                    {
                        // The click callback hands the prepared intent to intentLiveData wrapped
                        // in OneShot; it uses value rather than postValue, so it must run on the
                        // main thread.
                        viewModel.intentLiveData.value = OneShot(intent)
                    }
                )
                content.images?.let(AppUtils::findLandscapeImage)?.backgroundImagePath?.let {
                    viewModel.messageLiveData.postValue(OneShot(it))
                }
                // The header replaces the first section if one exists, or becomes the first one if
                // the list is empty, so a repeated load does not stack headers.
                if (viewModel.sectionList.isNotEmpty()) {
                    viewModel.sectionList[0] = header
                } else {
                    viewModel.sectionList.add(header)
                }
                viewModel.sectionsLiveData.postValue(viewModel.sectionList)
            }
        // Recommendations load in a separate IO coroutine on viewModelScope, so this invoke does
        // not wait for them, and their failures go to exceptionHandler.
        viewModel.viewModelScope.launch(viewModel.dispatchers.io() + viewModel.exceptionHandler) {
            viewModel.loadRecommendedSection(content.id)
        }

        viewModel.run {
            stopTypeUpdateJob()
            // The previous refresh job is cancelled before updateJob is replaced, so an earlier
            // loop does not keep running next to the new one.
            updateJob?.cancel()
            // Refresh the live dates periodically, starting after one interval
            val interval = refreshIntervalProvider()
            updateJob = viewModelScope.launchPeriodically(
                dispatcher = dispatchers.main(),
                initialDelay = interval,
                interval = interval
            ) { refreshLiveDates(contentId) }
        }
        } finally {
            // This runs on success, on the early return and on any exception, and postValue lets
            // it run from any thread.
            viewModel.loading.postValue(false)
        }
    }

}
