/*
 * Specializes VideoContentManager for trailers by turning a content id into a trailer streaming
 * source and posting it to the inherited streaming-source live data. Alongside it, the content's
 * age restriction is posted when the content is Playable and has one. refresh, release and stop do
 * nothing, and playback tracking is reported as disabled. loadNextContent reuses the contentId
 * stored by postContentId, so postContentId has to run first.
 */
package app.contentmanager

import android.content.Context
import app.content.GetRecommendationRowUseCase
import app.content2.ContentRepository
import app.playback.DispatcherProvider
import app.playback.defaultDispatcher
import app.playback.PlayableContentFinder
import app.settings2.SettingsRepository
import app.tracker.PlaybackTimeTracker
import app.ui.defaults.OptionalArgs
import app.ui.helpers.unwrapResult
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.content.Playable
import profile.GetContentProgressUseCase
import profile.PlaybackTimeReporterApi
import profile.ProfileRecordApi

open class TrailerContentManager(
    private val contentRepository: ContentRepository,
    playableContentFinder: PlayableContentFinder,
    settingsRepository: SettingsRepository,
    playbackTimeTracker: PlaybackTimeTracker,
    getRecommendationRowUseCase: GetRecommendationRowUseCase,
    sendFinishedWatchingContentUseCase: PlaybackTimeReporterApi,
    getContentProgressUseCase: GetContentProgressUseCase,
    updateContentProgressUseCase: ProfileRecordApi,
    private val getContentUseCase: OptionalArgs,
    private val dispatcherProvider: DispatcherProvider

) : VideoContentManager(
    contentRepository,
    playableContentFinder,
    settingsRepository,
    playbackTimeTracker,
    getRecommendationRowUseCase,
    sendFinishedWatchingContentUseCase,
    getContentProgressUseCase,
    updateContentProgressUseCase,
    getContentUseCase,
    dispatcherProvider,
) {

    override fun refresh() {

    }

    override fun release() {

    }

    /**
     * Fixed at false for every trailer manager.
     */
    override val isTrackingEnabled: Boolean
        get() = false

    override fun stop() {

    }

    /**
     * Stores value as contentId before any fetch, so later loadNextContent calls target the same
     * id; ctx and watchCountdownSecs are not read here.
     */
    override suspend fun postContentId(
        ctx: Context,
        value: Int,
        watchCountdownSecs: Int?,
    ) {
        // Start the trailer source request in parallel
        contentId = value
        val trailerSourceDeferred = withContext(dispatcherProvider.defaultDispatcher) {
            async { contentRepository.getTrailerContentStreamingSource(value) }
        }

        // Despite its name, this holds the fetched content cast to Playable, or null when the
        // result is some other type.
        val ageRestriction = withContext(dispatcherProvider.defaultDispatcher) {
            getContentUseCase(value).unwrapResult() as? Playable
        }
        // Nothing is posted when the content is not Playable or has no restriction, so observers
        // keep the previous restriction value.
        ageRestriction?.let {
            it.ageRestriction?.let { restriction ->
                this.ageRestriction.postValue(restriction)
            }
        }

        // Await the trailer source and publish it
        val streamingSourceResponse = trailerSourceDeferred.await()
        // postValue is used because this suspend function may be running on a background
        // dispatcher rather than the main thread.
        getStreamingSourceLiveData().postValue(streamingSourceResponse)
    }

    /**
     * Re-fetches and re-posts the trailer source for the contentId last stored by postContentId,
     * rather than moving on to another item.
     */
    override suspend fun loadNextContent() {
        val streamingSourceResponse =
            contentRepository.getTrailerContentStreamingSource(contentId)
        getStreamingSourceLiveData().postValue(streamingSourceResponse)
    }

    /**
     * Static helper that only forwards its arguments to postContentId on the given manager.
     */
    companion object {
        /** postContentId as its state class (PostContentIdContinuation) re-enters it. */
        @JvmStatic
        suspend fun `access$postContentId`(manager: TrailerContentManager, ctx: Context, value: Int, watchCountdownSecs: Int?) =
            manager.postContentId(ctx, value, watchCountdownSecs)
    }
}
