/*
 * Plays one recorded or catch-up programme and publishes its state through LiveData. playItem
 * stores the content id, loads the streaming source and playback settings, and builds a content
 * flow. It then looks up the programme's channel, publishes the channel info, and starts a loop
 * that refreshes recommendations. getDuration, getCurrentChannel, getRequestHeaders and
 * getCurrentEpgItem all collect that flow, so they return empty results until playItem has run.
 * updateProgress maps player positions onto the programme window widened by the recording buffers,
 * then reports and publishes the result. Channel switches go through setContent, which first
 * reports the current viewing as aborted.
 */
package app.contentmanager

import android.content.Context
import android.view.KeyEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.epg.recording.RecordingFilter
import app.epg2.GetCurrentChannelProgramListUseCase
import app.epg2.GetNowInOtherChannelsListUseCase
import errors.ProfileSaveException
import app.repository.ChannelNavigator
import app.repository.ProgramLocalRepository
import app.playerui.ArchiveAction as ResumeAction
import app.settings2.SettingsRepository
import app.tracker.PlaybackTimeTracker
import app.tv.util.buildChannelInfo
import app.ui.defaults.OptionalArgs
import app.ui.presenter.CardPresenterSelector
import app.usecase.GetCachedChannelUseCase
import app.playback.DispatcherProvider
import app.playback.default
import domain.CoroutineErrorHandler
import app.player.PlayerController
import app.content2.ContentRepository
import app.content2.ProfileRepository
import profile.GetContentProgressUseCase
import profile.PlaybackTimeReporterApi
import profile.ProfileRecordApi
import profile.sendFinishedWatchingContentDetails
import profile.updateProgress
import timber.log.Timber
import app.util2.OneShot
import usecase.favoritechannels.FavoriteChannelListTitleUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.ContentStreamingSource
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.LiveDates
import lv.lmt.straume.common.api.model.content.NextContent
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.model.player.DurationMillis
import lv.lmt.straume.common.model.player.PositionMillis
import lv.lmt.straume.common.model.player.toSignedTimestamp
import lv.lmt.straume.common.model.player.toTimestamp
import lv.lmt.straume.model.ChannelChangeEvent
import lv.lmt.straume.model.ProgressInfo
import lv.lmt.straume.model.ui.ChannelInfoUiModel
import lv.lmt.straume.model.ui.RecommendedContentUiModel
import org.joda.time.DateTime
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max

/**
 * The constructor arguments that are not kept as fields are passed on to RecommendationManager
 * together with three of the repositories and the dispatcher provider.
 */
class ProgramContentManager(
    val programLocalRepository: ProgramLocalRepository,
    private val contentRepository: ContentRepository,
    private val profileRepository: ProfileRepository,
    landscapeContentPresenterSelector: CardPresenterSelector,
    private val playbackTimeTracker: PlaybackTimeTracker,
    private val channelTunerManager: ChannelNavigator,
    private val settingsRepository: SettingsRepository,
    getNowInOtherChannelsListUseCase: GetNowInOtherChannelsListUseCase,
    getCurrentChannelProgramListUseCase: GetCurrentChannelProgramListUseCase,
    getCurrentFavoriteChannelListTitleUseCase: FavoriteChannelListTitleUseCase,
    private val getCachedChannelUseCase: GetCachedChannelUseCase,
    isProgramSetToRecordUseCase: RecordingFilter,
    private val sendFinishedWatchingContentUseCase: PlaybackTimeReporterApi,
    private val getContentProgressUseCase: GetContentProgressUseCase,
    private val updateContentProgressUseCase: ProfileRecordApi,
    val getContentUseCase: OptionalArgs,
    private val dispatcherProvider: DispatcherProvider
) : RecommendationManager(
    contentRepository,
    programLocalRepository,
    landscapeContentPresenterSelector,
    getNowInOtherChannelsListUseCase,
    getCurrentChannelProgramListUseCase,
    getCurrentFavoriteChannelListTitleUseCase,
    dispatcherProvider
) {

    /**
     * These fields back the get...LiveData overrides below, which hand them out as mutable
     * LiveData.
     */
    private val streamingSource = MutableLiveData<ContentStreamingSource>()
    private val _progressLiveData = MutableLiveData<ProgressInfo>()
    private val _recommendedLiveData = MutableLiveData<RecommendedContentUiModel>()
    private val _channelInfoLiveData = MutableLiveData<ChannelInfoUiModel>()
    private val _nextContentLiveData = MutableLiveData<NextContent>()
    /**
     * setContent writes to this field, and getUpcomingContentLiveData exposes it.
     */
    private val nextContentTrigger = MutableLiveData<NextContent>()
    private val _currentChannelLiveData = MutableLiveData<TvChannel>()
    private val _channelChangeEvents = MutableLiveData<OneShot<ChannelChangeEvent>>()
    val channelNumberLiveData: LiveData<String>
        get() = channelTunerManager.channelNumberLive
    /**
     * getEpgItem, getContent and updateProgress read this field; updateProgress does nothing while
     * it holds no EpgItem.
     */
    internal var currentContent: Content? = null
    var currentChannelContent: Content? = null
    /**
     * This is a cold flow built by playItem, so each collection calls getContent again rather than
     * replaying a stored value.
     */
    private var contentFlow: Flow<Content>? = null
    /**
     * playItem starts the recommendation refresh loop held here, and play cancels it.
     */
    private var progressJob: Job? = null

    /**
     * The recording buffers are in seconds, as the conversions to milliseconds elsewhere show.
     * playItem copies them from settings, and they stay 0 until then.
     */
    private var recordingBufferStart = 0
    private var recordingBufferEnd = 0

    override fun getEpgItem(): EpgItem? =
        currentContent as? EpgItem

    val channelContent: Content?
        get() = currentChannelContent
    /**
     * The id stays -1 until playItem runs, and stop reports whatever id is stored.
     */
    private var _contentId = -1

    private var progressEnabled = true

    init {
        // The channel navigator gets a TrailerChannelHandler built around this manager as its
        // channel-selected listener.
        channelTunerManager.channelSelectedListener = TrailerChannelHandler(this)
    }

    override suspend fun getCurrentEpgItem(): EpgItem? {
        // This returns null before playItem runs, when the flow emits nothing, or when the content
        // is not an EpgItem.
        return contentFlow?.firstOrNull() as? EpgItem
    }

    override suspend fun openStream(playerController: PlayerController, isLive: Boolean) {
        playerController.reset()
    }

    override fun setContent(content: Content?) {
        // stop runs first so the previous content's watch time is sent as aborted before the new
        // content is announced.
        stop()
        nextContentTrigger.value = NextContent(content)
    }

    override suspend fun isParentalLocked(): Boolean {
        return true
    }

    override fun isChannel(): Boolean {
        return false
    }

    override fun setLiveDates(liveDates: LiveDates) {
        // Nothing to do
    }

    override fun getStreamingSourceLiveData(): MutableLiveData<ContentStreamingSource> =
        streamingSource
    override fun getChannelInfoLiveData(): MutableLiveData<ChannelInfoUiModel> =
        _channelInfoLiveData

    override fun stop() {
        // The tracked playback time is sent with the current id, which is still -1 if playItem
        // never ran.
        sendFinishedWatchingContentUseCase.sendFinishedWatchingContentDetails(
            _contentId,
            playerPosition = playbackTimeTracker.takePlaybackTime(),
            isAbort = true
        )
    }

    override fun getContent(): Content? =
        currentContent
    /**
     * The start position is the start buffer in milliseconds, at least 1; for example a 0 s buffer
     * gives 1 and a 120 s buffer gives 120000.
     */
    override fun getCurrentPosition(): Long =
        max(recordingBufferStart * 1000L, 1L)
    override fun getContentFlow(): Flow<Content>? =
        contentFlow
    override fun getNextContentLiveData(): MutableLiveData<NextContent> =
        _nextContentLiveData
    override fun getContentId(): Int =
        _contentId
    override fun getProgressLiveData(): MutableLiveData<ProgressInfo> =
        _progressLiveData

    override suspend fun initialize(context: Context, playerController: PlayerController) {
        playerController.release()
    }

    override fun play() {
        // Cancelling the refresh loop and resetting the tracker makes each play start timing from
        // zero.
        progressJob?.cancel()
        playbackTimeTracker.reset()
    }

    override fun onPlaybackResumed() {
        playbackTimeTracker.start()
    }

    override fun onPlaybackPaused() {
        playbackTimeTracker.pause()
    }

    override fun onKeyEvent(keyEvent: KeyEvent?): Boolean {
        // Key events reach the navigator only once a channel is known; otherwise false is
        // returned.
        return currentChannelContent?.let {
            channelTunerManager.handleKeyEvent(keyEvent, it.id)
        } ?: false
    }

    override suspend fun loadProgress(liveContentResultNeeded: Boolean): ResumeAction {
        // The argument is ignored, and the result is always SWITCH_TO_LIVE.
        return ResumeAction.SWITCH_TO_LIVE
    }


    override suspend fun getCurrentChannel(): TvChannel? {
        // The channel is looked up by the EpgItem's channelContentId; any other content type
        // passes a null id.
        return contentFlow?.let { flow ->
            flow.firstOrNull()?.let {
                getCachedChannelUseCase.getChannel((it as? EpgItem)?.channelContentId)
            }
        }
    }
    override fun isLive(): Boolean =
        true
    override fun getUpcomingContentLiveData(): MutableLiveData<NextContent> =
        nextContentTrigger
    override fun isCatchUp(): Boolean =
        true

    override fun getCurrentChannelLiveData(): MutableLiveData<TvChannel> =
        _currentChannelLiveData

    override suspend fun getStreamUrl(): String = ""
    override suspend fun getLicenseUrl(): String = ""
    override fun getChangeEventsLiveData(): MutableLiveData<OneShot<ChannelChangeEvent>> =
        _channelChangeEvents
    override fun getRecommendedLiveData(): MutableLiveData<RecommendedContentUiModel> =
        _recommendedLiveData

    /**
     * The duration is the stored progress in seconds plus the start buffer, in milliseconds. For
     * example, 1800 s plus a 120 s buffer gives 1920000 ms, and it is 0 when there is no content.
     */
    override suspend fun getDuration(): Long =
        contentFlow?.firstOrNull()
            ?.let { getContentProgressUseCase.getProgress(it.id).seconds + recordingBufferStart }
            ?.times(1000L)
            ?: 0L

    override suspend fun getChannelNumber(): Int = 0

    override suspend fun checkPlaybackAllowed(): Boolean {
        return false
    }

    override suspend fun playItem(context: Context, contentId: Int, startPosition: Int?) {
        // The id is stored before any loading so that stop reports this item even if a later step
        // throws.
        _contentId = contentId
        // withContext waits for its child async to finish before returning, so both deferred
        // values are already complete by the time they are awaited.
        val sourceDeferred = withContext(dispatcherProvider.default()) {
            async {
                contentRepository.getContentStreamingSource(contentId)
            }
        }
        val programProgressDeferred = withContext(dispatcherProvider.default()) {
            async { getContentProgressUseCase.getProgress(contentId) }
        }
        // Building the flow fetches nothing; the content is loaded only when the flow is
        // collected, once per collection.
        contentFlow = flow {
            getContentUseCase.getContent(contentId)?.let {
                emit(it)
            }
        }
        // LiveData.value must be set on the main thread, so playItem has to be resumed there after
        // withContext.
        this.streamingSource.value = sourceDeferred.await()

        // Inside apply the unqualified names resolve to the settings object, which is why the
        // fields are assigned through this@ProgramContentManager.
        settingsRepository.getSettings().apply {
            this@ProgramContentManager.recordingBufferEnd = recordingBufferEnd
            this@ProgramContentManager.recordingBufferStart = recordingBufferStart
        }

        // The programme's channel, from the cached channel list.
        currentChannelContent = getCachedChannelUseCase.getChannel((contentFlow?.firstOrNull() as? EpgItem)?.channelContentId)
        // The content is fetched again here. If the content is missing, nothing is published and
        // nothing is thrown; if the channel is not a TvChannel, ProfileSaveException is thrown.
        contentFlow?.let { flow ->
            flow.firstOrNull()?.let { content ->
                (currentChannelContent as? TvChannel?)?.let { channel ->
                    playbackTimeTracker.totalTime =
                        programProgressDeferred.await().seconds
                    _channelInfoLiveData.value =
                        channel.buildChannelInfo(context, content as EpgItem, false)
                    _currentChannelLiveData.value = channel
                    // This scope belongs to no lifecycle, so the loop ends only when progressJob
                    // is cancelled, which play does.
                    progressJob =
                        CoroutineScope(dispatcherProvider.main() + CoroutineErrorHandler("Error in program change detector!"))
                            .launch {
                                // Refresh the recommendations every 15 seconds while the program plays
                                while (true) {
                                    // ensureActive ends the loop right after cancellation, even if
                                    // loadRecommendations returned without suspending.
                                    ensureActive()
                                    loadRecommendations(context, channel)
                                    delay(15000L)
                                }
                            }
                    // The channel is saved as the profile's last channel only after the UI state
                    // has been published.
                    profileRepository.updateLastChannel(channel.id)
                } ?: throw ProfileSaveException("Channel can't be null")
            }
        }
    }

    /**
     * The programme's DRM key is sent as epgId (empty if absent), along with a SHA-1 hash of the
     * programme times and channel id as epgHash. Content that is not an EpgItem throws, and so
     * does a missing start or end time.
     */
    override suspend fun getRequestHeaders(channelId: String): Map<String, String> {
        return contentFlow?.firstOrNull()?.let { content ->
            val epgItem = content as? EpgItem
                ?: throw ProfileSaveException("Expected EpgItem, but got ${content.type}")

            // Times are formatted in GMT as year, month, day, a literal T, then hours, minutes and
            // seconds, so the hash does not depend on the device time zone.
            val sdf = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("GMT")

            val startTime = sdf.format(Date(epgItem.startTime!!.millis))
            val endTime = sdf.format(Date(epgItem.endTime!!.millis))

            // SHA-1 hash of the program's time window and the channel, wrapped in a salt
            val token = "SALT_PREFIX$startTime$endTime${channelId}SALT_SUFFIX"
            val md = MessageDigest.getInstance("SHA-1")
            val bytes = md.digest(token.toByteArray())

            // BigInteger(1, bytes) reads the 20-byte digest as a positive number, and %040x pads
            // it back to 40 hex digits so leading zero bytes are kept.
            val hexToken = String.format("%040x", BigInteger(1, bytes))

            hashMapOf(
                "epgId" to (epgItem.drmKey ?: ""),
                "epgHash" to hexToken
            )
        } ?: let {
            // With no content, an empty header map is returned instead of throwing.
            Timber.d("Program is null! Couldn't load drm parameters!")
            HashMap<String, String>()
        }
    }

    /**
     * Worked example: a 3600000 ms programme with 60 s and 120 s buffers gives a padded window of
     * 3780000 ms. A position of 1890000 ms gives 50%. A buffer position of 2268000 ms gives a 10%
     * buffered ahead. The reported position is 1890000 minus 60000, which is 1830 s.
     */
    override fun updateProgress(positionMs: Long, bufferPositionMs: Long, durationMs: Long) {
        val item = currentContent as? EpgItem?
            ?: return

        val padding = recordingBufferStart * 1000L
        val postPadding =
            recordingBufferEnd * 1000L
        currentContent?.let { content ->
            // if duration is 0 while we are playing means that we got past live
            val endTime = (content as? EpgItem?)?.endTime?.millis ?: 0L
            // A zero duration means the position is a wall-clock time. Once it passes the
            // programme end plus the post-buffer, playback moves to live.
            if (durationMs <= 0 && positionMs > (endTime + postPadding)) {
                resumeLive(fromStart = false)
            } else {
                // Get duration without pre or post time
                val startTime = DateTime(item.startTime)
                val durationItem = DateTime(item.endTime)
                val durationWithoutLimits = durationItem.millis - startTime.millis

                val durationWithLimits = durationWithoutLimits + (padding + postPadding)
                var lPosMs: Long = positionMs
                var lBufferPosMs: Long = bufferPositionMs
                if (durationMs <= 0) {
                    // For wall-clock positions, the programme start is subtracted and the
                    // pre-buffer added, so 0 is the start of the padded window.
                    lPosMs += (padding - startTime.millis)
                    lBufferPosMs += (padding - startTime.millis)
                }

                // Both percentages are measured against the padded window; the buffer value is how
                // far buffering runs ahead of the position.
                val newPos = 100.0f * lPosMs / durationWithLimits
                val newBufferPos = 100.0f * (lBufferPosMs - lPosMs) / durationWithLimits
                // Only non-negative positions are shifted back by the pre-buffer, so a position
                // inside the pre-buffer becomes negative and shows as a signed timestamp.
                if (lPosMs >= 0) {
                    lPosMs -= padding
                }
                if (progressEnabled) {
                    // The saved position is in whole seconds and is floored at 0, so time spent in
                    // the pre-buffer is saved as 0.
                    updateContentProgressUseCase.updateProgress(
                        content.id,
                        max(0L, (lPosMs / 1000)),
                        item.duration?.toLong(),
                        true,
                        item.channelContentId
                    )
                }
                // The displayed duration leaves out the buffers, while the percentages above
                // include them.
                val programProgress =
                    ProgressInfo(
                        PositionMillis(lPosMs).toSignedTimestamp(),
                        DurationMillis(durationWithoutLimits).toTimestamp(),
                        newPos,
                        newBufferPos
                    )
                _progressLiveData.value = (programProgress)
            }
        } ?: return
    }

    override fun setChannel(channel: TvChannel?, emitEvent: Boolean) {
        // A null channel is ignored.
        if (channel == null) return
        if (emitEvent) {
            // postValue allows posting from any thread. The one-shot event carries a callback that
            // switches playback to whichever channel the observer passes back.
            _channelChangeEvents.postValue(
                OneShot(ChannelChangeEvent(channel) { nextChannel ->
                    setContent(nextChannel)
                })
            )
        } else {
            // Without an event, playback switches at once to the live channel of the current
            // programme.
            switchToLive()
        }
    }

    /** Playback goes over to the live channel of this programme. */
    private fun switchToLive() {
        // setContent reports the current viewing as aborted, then announces the channel as the
        // upcoming content.
        setContent(currentChannelContent)
    }

    /**
     * updateProgress calls this once playback runs past the programme end plus the post-buffer.
     */
    private fun resumeLive(fromStart: Boolean) {
        switchToLive()
    }
}
