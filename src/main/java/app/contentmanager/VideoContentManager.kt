/*
 * Drives playback of one on-demand video for the player. postContentId loads the streaming source,
 * saved progress, credits length, recommendations and age restriction for a content id, and
 * publishes them through MutableLiveData fields that callers observe. While the video plays,
 * updateProgress turns player positions into percentage progress, records watched seconds through
 * the profile record API, and posts the next content once the end credits begin. Current and next
 * content are set from outside through the setters, and findPlayableContent picks a follow-up
 * through PlayableContentFinder. PlaybackTimeTracker is driven by the play, pause, resume and stop
 * callbacks, and most live-channel members of ChannelContentManager return fixed defaults here.
 */
package app.contentmanager

import android.content.Context
import android.view.KeyEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.defaults.OptionalArgs
import app.content.GetRecommendationRowUseCase
import app.content2.ContentRepository
import errors.ProfileSaveException
import app.player.PlayerController
import app.playerui.ArchiveAction
import app.playback.DispatcherProvider
import app.playback.PlayableContentFinder
import app.settings2.SettingsRepository
import app.tracker.PlaybackTimeTracker
import app.util2.OneShot
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import app.ui.helpers.unwrapResult
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.roundToInt
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.Season
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.ContentStreamingSource
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.Episode
import lv.lmt.straume.common.api.model.content.LiveDates
import lv.lmt.straume.common.api.model.content.NextContent
import lv.lmt.straume.common.api.model.content.Playable
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.model.player.DurationMillis
import lv.lmt.straume.common.model.player.PositionMillis
import lv.lmt.straume.common.model.player.toTimestamp
import lv.lmt.straume.model.ChannelChangeEvent
import lv.lmt.straume.model.ProgressInfo
import lv.lmt.straume.model.ui.ChannelInfoUiModel
import lv.lmt.straume.model.ui.RecommendedContentUiModel
import profile.GetContentProgressUseCase
import profile.invoke
import profile.PlaybackTimeReporterApi
import profile.ProfileRecordApi

open class VideoContentManager(
    private val contentRepository: ContentRepository,
    internal val playableContentFinder: PlayableContentFinder,
    private val settingsRepository: SettingsRepository,
    private val playbackTimeTracker: PlaybackTimeTracker,
    private val getRecommendationRowUseCase: GetRecommendationRowUseCase,
    private val sendFinishedWatchingContentUseCase: PlaybackTimeReporterApi,
    private val getContentProgressUseCase: GetContentProgressUseCase,
    private val updateContentProgressUseCase: ProfileRecordApi,
    private val getContentUseCase: OptionalArgs,
    private val dispatcherProvider: DispatcherProvider
) : ChannelContentManager {

    private val streamingSource = MutableLiveData<ContentStreamingSource>()
    private val progressInfo = MutableLiveData<ProgressInfo>()
    private val recommendedContent = MutableLiveData<RecommendedContentUiModel>()
    private val channelInfo = MutableLiveData<ChannelInfoUiModel>()
    /**
     * Posted by updateProgress once, when playback enters the credits window, unlike
     * nextContentQueue, which setContent fills.
     */
    private val nextContentEvents = MutableLiveData<NextContent>()
    private val nextContentQueue = MutableLiveData<NextContent>()
    private val tvChannel = MutableLiveData<TvChannel>()
    protected val ageRestriction = MutableLiveData<String>()
    private val booleanEvents = MutableLiveData<OneShot<Boolean>>()
    private val channelChangeEvents = MutableLiveData<OneShot<ChannelChangeEvent>>()

    /**
     * Stays -1 until postContentId stores the requested id; progress and finished-watching reports
     * use whatever value it holds.
     */
    @JvmField protected var contentId: Int = -1

    private val trackingEnabled = true
    private var pendingContentId: Int? = null
    var creditsLengthMillis: Long? = null
    /**
     * Stays null until postContentId runs. It is a cold flow, so each firstOrNull call (title,
     * description, duration, streaming source, language saving) runs getContentUseCase again.
     */
    @JvmField protected var contentFlow: Flow<Content>? = null
    internal val mutex = Mutex()
    /**
     * Returned by both getContent and getNextContent; updateProgress posts it as the upcoming
     * item.
     */
    private var nextContent: Content? = null

    private var currentContent: Content? = null

    override fun getStreamingSourceLiveData(): MutableLiveData<ContentStreamingSource> = streamingSource

    override suspend fun checkPlaybackAllowed(): Boolean {
        return true
    }

    override fun getChannelInfoLiveData(): MutableLiveData<ChannelInfoUiModel> = channelInfo

    /**
     * Always true here; subclasses can override it to stop updateProgress from writing progress
     * records.
     */
    open val isTrackingEnabled: Boolean get() = trackingEnabled

    open fun getPendingContentId(): Int? = pendingContentId

    override fun getCurrentContent(): Content? = currentContent

    override fun getContent(): Content? = nextContent

    override fun getContentFlow(): Flow<Content>? = contentFlow

    override fun getProgressLiveData(): MutableLiveData<ProgressInfo> = progressInfo

    /**
     * Falls back to an empty string when no content has been requested yet or the flow emits
     * nothing.
     */
    override suspend fun getDescription(): String =
        contentFlow?.firstOrNull()?.shortDescription ?: ""

    override fun getRecommendedLiveData(): MutableLiveData<RecommendedContentUiModel> = recommendedContent

    override fun getDescriptionLiveData(): MutableLiveData<String> = ageRestriction

    override suspend fun getDuration(): Long {
        val flow = contentFlow
        if (flow == null) {
            timber.log.Timber.e("Content was not initialized!")
            return 0L
        }
        // Converts the saved progress from seconds to milliseconds; for example, 90 stored seconds
        // give 90000.
        val content = flow.firstOrNull()!!
        return getContentProgressUseCase(content.id).seconds * 1000
    }

    override suspend fun playItem(context: Context, contentId: Int, seasonId: Int?) {
        postContentId(context, contentId, seasonId)
    }

    override fun getNextContentLiveData(): MutableLiveData<NextContent> = nextContentEvents

    override suspend fun getTitle(): String = contentFlow?.firstOrNull()?.title ?: ""

    override fun getErrorsLiveData(): MutableLiveData<OneShot<Boolean>> = booleanEvents

    override fun isLive(): Boolean = false

    override fun getCurrentChannelLiveData(): MutableLiveData<TvChannel> = tvChannel

    override suspend fun loadProgress(playWhenReady: Boolean): ArchiveAction = ArchiveAction.NONE

    override fun getChangeEventsLiveData(): MutableLiveData<OneShot<ChannelChangeEvent>> =
        channelChangeEvents

    override fun isCatchUp(): Boolean = true

    override fun getUpcomingContentLiveData(): MutableLiveData<NextContent> = nextContentQueue

    /**
     * Returns a new, empty LiveData on each call, so nothing posted through one instance reaches
     * another caller.
     */
    override fun getTitleLiveData(): LiveData<String> = MutableLiveData<String>()

    override suspend fun getRequestHeaders(url: String): Map<String, String> = HashMap()

    override fun getCurrentPosition(): Long {
        return 0
    }

    override fun release() {
        playbackTimeTracker.stop()
    }

    override fun onKeyEvent(event: KeyEvent?): Boolean {
        return false
    }

    override fun getEpgItem(): EpgItem? {
        return null
    }

    override suspend fun getChannelNumber(): Int = 0

    override suspend fun getCurrentEpgItem(): EpgItem? = null

    override suspend fun getCurrentChannel(): TvChannel? = null

    override fun getContentId(): Int {
        return contentId
    }

    // Subclasses of this type report themselves as not initialized
    override fun isInitialized(): Boolean = this !is ArchiveContentManager

    override fun setChannel(channel: TvChannel?, playWhenReady: Boolean) {

    }

    override suspend fun playChannel(
        context: Context,
        channel: TvChannel,
        playWhenReady: Boolean
    ) {
    }

    override suspend fun isParentalLocked(): Boolean = false

    override fun setLiveDates(liveDates: LiveDates) {

    }

    /**
     * Clears the stored progress of the given content to zero before queueing it, even when
     * content is null the NextContent is still posted with the pending id.
     */
    override fun setContent(content: Content?) {
        if (content != null) {
            updateContentProgressUseCase(content.id, 0L, 0L)
        }

        getUpcomingContentLiveData().value =
            NextContent(content, getPendingContentId())
    }

    /**
     * Each call to play resets the tracker, so time measured before it is discarded unless stop
     * has already reported it.
     */
    override fun play() {
        playbackTimeTracker.reset()
    }

    override fun onPlaybackResumed() {
        playbackTimeTracker.start()
    }

    override fun onPlaybackPaused() {
        playbackTimeTracker.pause()
    }

    /**
     * Example: position 30000, buffered 45000, duration 120000 give progress 25 and buffer 37 - 25
     * = 12. Buffer is shown as the part ahead of the playhead and never drops below zero.
     */
    override fun updateProgress(position: Long, buffered: Long, duration: Long) {
        // A zero or negative duration gives no progress object, so the LiveData keeps its previous
        // value, but the progress record below is still written.
        val progress = if (duration > 0) {
            val durationFloat = duration.toFloat().toDouble()
            val coercedPosition =
                position.coerceIn(minimumValue = 0L, maximumValue = duration)
            val progressPercentage = (coercedPosition.toFloat() * 100.0 / durationFloat).roundToInt()
            val bufferPercentage = max(
                0,
                (buffered.toFloat().toDouble() * 100 / durationFloat).toInt() - progressPercentage
            )

            val contentProgressInfo = ProgressInfo(
                currentPosition = PositionMillis(coercedPosition).toTimestamp(),
                endPosition = DurationMillis(duration).toTimestamp(),
                progressPercentage.toFloat(),
                bufferPercentage.toFloat()
            )
            contentProgressInfo
        } else {
            null
        }

        if (progress != null) {
            getProgressLiveData().value = progress
        }

        // Uses the raw position rather than the clamped one.
        val playedTimeSeconds = position / 1000

        if (isTrackingEnabled) {
            updateContentProgressUseCase(contentId, playedTimeSeconds, duration / 1000)
        }

        // Fires only while no next-content event is pending. Example: duration 600000, credits
        // 30000, position 575000 leave 25000 ≤ 30000, so the next content is posted. With no
        // credits length the limit is 0, so only a position past the end qualifies.
        if (getCurrentContent() != null && getContent() != null &&
            getNextContentLiveData().value == null && duration != position &&
            duration - position <= (creditsLengthMillis ?: 0L)
        ) {
            getContent()?.let { content ->
                getNextContentLiveData().value = NextContent(
                    content,
                    getPendingContentId()
                )
            }
        }
    }

    override fun refresh() {
        playbackTimeTracker.stop()
    }

    override fun stop() {
        // takePlaybackTime hands over the time measured since the last reset, together with the
        // content id in use.
        sendFinishedWatchingContentUseCase.invoke(contentId, playbackTimeTracker.takePlaybackTime(), false)
    }

    override suspend fun initialize(context: Context, playerController: PlayerController) {
        playerController.playbackMode.activate()
    }

    override suspend fun deinitialize(playerController: PlayerController, playWhenReady: Boolean) {
        playerController.playbackMode.deactivate()
    }

    @Throws(ProfileSaveException::class)
    override suspend fun loadNextContent() {
        loadStreamingSource()
    }

    override suspend fun sendAnalytics(languageAudio: String, languageSubtitles: String) {
        postApiData(languageAudio, languageSubtitles)
    }

    open fun getNextContent(): Content? = nextContent

    /** The content with this id, fetched from the API. */
    internal suspend fun fetchContent(contentId: Int): Content = getContentUseCase(contentId).unwrapResult()

    fun getProgressInfo(): MutableLiveData<ProgressInfo> = getProgressLiveData()

    /**
     * Setters are open so subclasses can add behaviour on top of the plain field writes.
     */
    open fun setNextContent(content: Content?) {
        nextContent = content
    }

    open fun setCurrentContent(content: Content?) {
        currentContent = content
    }

    open fun setPendingContentId(contentId: Int?) {
        pendingContentId = contentId
    }

    /**
     * Searches for next content.
     *
     * Returns next content based on current contents series; current contents season;
     * or series that is linked to next content.
     */
    open suspend fun findPlayableContent(
        playableContentFinder: PlayableContentFinder,
        content: Content,
        nextContentId: Int?
    ): Content? =
        when (content) {
            is Series -> playableContentFinder.findNextPlayableContent(content.id, null)
            is Season -> playableContentFinder.findNextPlayableContent(content.seriesContentId, null)
            is Episode -> playableContentFinder.findNextPlayableContent(
                content.seriesContentId,
                content.id
            )
            else -> if ((nextContentId != null) && (nextContentId > 0)) {
                // Other content types follow only a positive linked id, searching that id with the
                // current content's id as the starting point.
                playableContentFinder.findNextPlayableContent(
                    nextContentId,
                    content.id
                )
            } else {
                null
            }
        }

    @Throws(ProfileSaveException::class)
    private suspend fun loadStreamingSource() {
        val content = contentFlow?.firstOrNull()
        if (content != null) {
            getStreamingSourceLiveData().value = contentRepository.getContentStreamingSource(content.id)
        } else {
            throw ProfileSaveException("Content with id $contentId is not available")
        }
    }

    /**
     * Does nothing when no content is loaded, so language choices made before postContentId are
     * not saved.
     */
    private suspend fun postApiData(languageAudio: String, languageSubtitles: String) {
        contentFlow?.firstOrNull()?.let {
            contentRepository.saveLanguagePreferences(
                it.id,
                languageAudio,
                languageSubtitles
            )
        }
    }

    /**
     * Reads the settings on the default dispatcher and returns the value as stored. postContentId
     * multiplies it by 1000, treating it as seconds.
     */
    suspend fun getDefaultEndCreditsLength(): Long {
        return withContext(dispatcherProvider.defaultDispatcher()) {
            settingsRepository.getSettings()
        }.defaultVideoCreditsLength.toLong()
    }

    /**
     * Must run on a thread where setting LiveData.value is allowed, since it writes several
     * LiveData fields directly.
     */
    protected open suspend fun postContentId(
        context: Context,
        contentId: Int,
        seasonId: Int?
    ) {
        // Stored first, so progress reports made while loading already carry the new id.
        this@VideoContentManager.contentId = contentId
        // withContext returns only after its async child completes, so the streaming source has
        // already been fetched when await is called below.
        val loadStreamingSource = withContext(dispatcherProvider.defaultDispatcher()) {
            async {
                contentRepository.getContentStreamingSource(
                    contentId
                )
            }
        }
        contentFlow = flow {
            emit(getContentUseCase(contentId).unwrapResult())
        }
        // The season id is kept as the pending id that is attached to every NextContent this class
        // posts.
        setPendingContentId(seasonId)

        getStreamingSourceLiveData().value = loadStreamingSource.await()
        val title = context.getString(R.string.recommended_videos_title)
        val recommendations = getRecommendationRowUseCase(title, contentId)
        // Seeds the tracker with the saved progress in seconds for this content id.
        playbackTimeTracker.totalTime =
            withContext(dispatcherProvider.defaultDispatcher()) {
                val contentProgressUseCase = getContentProgressUseCase(contentId)
                contentProgressUseCase
            }.seconds

        contentFlow?.firstOrNull()?.let {
            // The content for this id must implement Playable, otherwise this cast throws before
            // credits, recommendations and age restriction are set.
            val playable = it as Playable
            // The content's own credits length wins over the default. For example, a null length
            // with a default of 20 gives 20000 ms.
            creditsLengthMillis =
                (it.creditsLength ?: getDefaultEndCreditsLength()) * 1000
            // A recommendation row that came back null is dropped by listOfNotNull, leaving an
            // empty list.
            getRecommendedLiveData().value = RecommendedContentUiModel(
                playable,
                listOfNotNull(recommendations),
                emptyList()
            )
            // When the content has no restriction, the previous value is left in place rather than
            // cleared.
            playable.ageRestriction?.let { restriction ->
                ageRestriction.value = restriction
            }
        }
    }
}
