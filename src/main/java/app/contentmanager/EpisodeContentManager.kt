/*
 * Supplies an episode to the shared video playback flow: it keeps the pending id, the playing and
 * next content, and one LiveData per screen element, and the inherited player logic reads and
 * writes them through the overridden accessors. postContentId is the entry point: it records the
 * id, posts the streaming source, seeds the tracker from saved progress, loads the content through
 * a cold flow, then fills in credits length, series recommendations and age restriction. These
 * LiveData values are set with value, so postContentId must resume on the main thread.
 */
package app.contentmanager

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.content.GetRecommendationRowUseCase
import app.content2.ContentRepository
import app.playback.DispatcherProvider
import app.playback.PlayableContentFinder
import app.series.usecase.SeriesPagePartUseCase
import app.settings2.SettingsRepository
import app.tracker.PlaybackTimeTracker
import app.ui.defaults.OptionalArgs
import app.ui.helpers.unwrapResult
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.ContentStreamingSource
import lv.lmt.straume.common.api.model.content.Episode
import lv.lmt.straume.common.api.model.content.NextContent
import lv.lmt.straume.common.api.model.content.Playable
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.model.ProgressInfo
import lv.lmt.straume.model.ui.ChannelInfoUiModel
import lv.lmt.straume.model.ui.RecommendedContentUiModel
import profile.GetContentProgressUseCase
import profile.invoke
import profile.PlaybackTimeReporterApi
import profile.ProfileRecordApi

class EpisodeContentManager(
    private val contentRepository: ContentRepository,
    playableContentFinder: PlayableContentFinder,
    settingsRepository: SettingsRepository,
    private val playbackTimeTracker: PlaybackTimeTracker,
    private val getSeriesPagePartListUseCase: SeriesPagePartUseCase,
    getRecommendationRowUseCase: GetRecommendationRowUseCase,
    sendFinishedWatchingContentUseCase: PlaybackTimeReporterApi,
    private val getContentProgressUseCase: GetContentProgressUseCase,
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
    dispatcherProvider
) {
    /**
     * Id held by setPendingContentId and getPendingContentId, kept apart from the inherited
     * contentId that postContentId writes.
     */
    private var contentId2: Int? = null
    private val channelInfoLiveData = MutableLiveData<ChannelInfoUiModel>()
    private val nextContentLiveData = MutableLiveData<NextContent>()
    private val playableLiveData = MutableLiveData<ContentStreamingSource>()
    private var currentContent: Content? = null
    private var playingContent: Content? = null
    private val nextContentUiLiveData = MutableLiveData<NextContent>()
    private val progressInfo = MutableLiveData<ProgressInfo>()
    private val recommendationsLiveData = MutableLiveData<RecommendedContentUiModel>()

    override fun getPendingContentId() = contentId2

    /**
     * Returns the field written by setNextContent, not the playing content, which getContent reads
     * from playingContent.
     */
    override fun getNextContent() = currentContent

    override fun setNextContent(nextContent: Content?) {
        this.currentContent = nextContent
    }

    override fun getStreamingSourceLiveData(): MutableLiveData<ContentStreamingSource> {
        return playableLiveData
    }

    override fun getChannelInfoLiveData(): MutableLiveData<ChannelInfoUiModel> {
        return channelInfoLiveData
    }

    override fun setPendingContentId(contentId: Int?) {
        this.contentId2 = contentId
    }

    override fun getContent(): Content? {
        return playingContent
    }

    override fun getProgressLiveData(): MutableLiveData<ProgressInfo> {
        return progressInfo
    }

    override fun getUpcomingContentLiveData(): MutableLiveData<NextContent> {
        return nextContentUiLiveData
    }

    override fun getRecommendedLiveData(): MutableLiveData<RecommendedContentUiModel> {
        return recommendationsLiveData
    }

    override fun getNextContentLiveData(): MutableLiveData<NextContent> {
        return nextContentLiveData
    }

    /**
     * Writes playingContent, which getContent returns, while currentContent stays under
     * setNextContent.
     */
    override fun setCurrentContent(playingContent: Content?) {
        this.playingContent = playingContent
    }

    override suspend fun postContentId(context: Context, contentId: Int, position: Int?) {
        this.contentId = contentId


        // The streaming source is requested on the default dispatcher, and the deferred is awaited
        // further down, after the tracker and content flow are set.
        val playableResultDeferred = withContext(dispatcherProvider.defaultDispatcher()) {
            async { contentRepository.getContentStreamingSource(contentId) }
        }

        // Seeds the tracker's total time with the saved progress for this id, in seconds.
        playbackTimeTracker.totalTime = withContext(dispatcherProvider.defaultDispatcher()) {
            getContentProgressUseCase(contentId).seconds
        }

        // Cold flow: nothing loads until a collector such as the firstOrNull below runs it, and
        // each later collection of contentFlow runs the loader again.
        contentFlow = flow { VideoContentDataLoader(this@EpisodeContentManager, contentId, position).load(this) }
        val playableResult = playableResultDeferred.await()
        // Posted before the content loads, so the source reaches the player even when the flow is
        // empty and the method returns on the next line.
        playableLiveData.value = playableResult
        val content = contentFlow?.firstOrNull() ?: return
        // Both casts throw ClassCastException unless the loaded content is an Episode that is also
        // Playable, so this manager only fits episode ids.
        val playable = content as Playable
        val endCreditsDuration = playable.creditsLength ?: getDefaultEndCreditsLength()
        // Credits length is in seconds: 45 becomes 45000 ms, and a missing value falls back to the
        // default length.
        creditsLengthMillis = endCreditsDuration * 1000L
        val episode = content as Episode
        val result = withContext(dispatcherProvider.defaultDispatcher()) {
            // Loads the parent series with its seasons and episodes included, and the cast throws
            // if the result is not a Series.
            getContentUseCase(episode.seriesContentId, listOf("seasons.episodes")).unwrapResult() as Series
        }
        // Builds the recommendation row from the series page parts for the episode's season
        // number.
        val recommendationRow = getSeriesPagePartListUseCase(result, episode.seasonNumber, true)
            .toList()
        recommendationsLiveData.value = RecommendedContentUiModel(playable, recommendationRow, emptyList())
        // Without an age restriction the method ends here and the inherited ageRestriction
        // LiveData keeps its previous value.
        val ageRestriction = playable.ageRestriction ?: return
        ageRestriction.also { this.ageRestriction.value = it }
    }

}
