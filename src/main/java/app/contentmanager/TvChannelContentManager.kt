package app.contentmanager

import android.content.Context
import android.view.KeyEvent
import androidx.lifecycle.MutableLiveData
import app.content2.ContentRepository
import app.content2.ProfileRepository
import app.device.info.ArchiveChecker
import app.epg.recording.RecordingFilter
import app.epg2.GetCurrentChannelProgramListUseCase
import app.epg2.GetNowInOtherChannelsListUseCase
import app.playback.DispatcherProvider
import app.repository.ChannelNavigator
import app.repository.ProgramLocalRepository
import app.tracker.PlaybackTimeTracker
import app.tv.util.buildChannelInfo
import app.ui.presenter.CardPresenterSelector
import app.usecase.GetCachedChannelUseCase
import app.util2.OneShot
import errors.ProfileSaveException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.ContentStreamingSource
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.NextContent
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.model.ChannelChangeEvent
import lv.lmt.straume.model.ProgressInfo
import lv.lmt.straume.model.ui.ChannelInfoUiModel
import lv.lmt.straume.model.ui.RecommendedContentUiModel
import profile.PlaybackTimeReporterApi
import profile.ProfileRecordApi
import profile.ProfileWatchReporterApi
import profile.sendFinishedWatchingContentDetails
import profile.startWatching
import usecase.favoritechannels.FavoriteChannelListTitleUseCase

/**
 * Live TV: plays a channel's stream, shows the programme on air in the channel info, and zaps to
 * other channels (number keys and channel up/down through the ChannelNavigator).
 */
class TvChannelContentManager(
    val programLocalRepository: ProgramLocalRepository,
    private val profileRepository: ProfileRepository,
    landscapeContentPresenterSelector: CardPresenterSelector,
    val playbackTimeTracker: PlaybackTimeTracker,
    private val contentRepository: ContentRepository,
    private val channelNavigator: ChannelNavigator,
    getNowInOtherChannelsListUseCase: GetNowInOtherChannelsListUseCase,
    getCurrentChannelProgramListUseCase: GetCurrentChannelProgramListUseCase,
    getCurrentFavoriteChannelListTitleUseCase: FavoriteChannelListTitleUseCase,
    private val getCachedChannelUseCase: GetCachedChannelUseCase,
    private val recordingFilter: RecordingFilter,
    private val archiveChecker: ArchiveChecker,
    val sendFinishedWatchingContentUseCase: PlaybackTimeReporterApi,
    val sendStartWatchingContentUseCase: ProfileWatchReporterApi,
    private val updateContentProgressUseCase: ProfileRecordApi,
    private val dispatcherProvider: DispatcherProvider,
) : RecommendationManager(
    contentRepository,
    programLocalRepository,
    landscapeContentPresenterSelector,
    getNowInOtherChannelsListUseCase,
    getCurrentChannelProgramListUseCase,
    getCurrentFavoriteChannelListTitleUseCase,
    dispatcherProvider,
) {
    private val streamingSource = MutableLiveData<ContentStreamingSource>()
    private val progressLiveData = MutableLiveData<ProgressInfo>()
    private val recommendedLiveData = MutableLiveData<RecommendedContentUiModel>()
    internal val channelInfoLiveData = MutableLiveData<ChannelInfoUiModel>()
    private val nextContentLiveData = MutableLiveData<NextContent>()
    private val upcomingContentLiveData = MutableLiveData<NextContent>()
    private val currentChannelLiveData = MutableLiveData<TvChannel>()
    private val channelChangeEvents = MutableLiveData<OneShot<ChannelChangeEvent>>()

    private var channelId = -1
    private var channel: TvChannel? = null
    private var currentProgram: EpgItem? = null
    private var contentFlow: Flow<Content>? = null

    // What the channel's content loading (ContentLoadCoroutine) reads and writes besides the
    // manager's lock: the channel list it looks the channel up in, the channel found, and the item
    // to play next.
    val channelCache: GetCachedChannelUseCase
        get() = getCachedChannelUseCase
    internal var currentContent: Content?
        get() = channel
        set(value) {
            channel = value as? TvChannel
        }
    var nextContentItem: Content? = null

    /** The programme on air, as the programme-change loop (ProgramChangeDetectorCoroutine) reads it. */
    val currentEpgItem: Flow<EpgItem?>
        get() = flow { emit(currentProgram) }

    /** Another programme went on air (or none is): it is the one the channel info tells of. */
    fun onProgramChanged(program: EpgItem?) {
        currentProgram = program
    }

    private val channelSelectedListener = { selected: TvChannel -> setChannel(selected, true) }

    init {
        channelNavigator.channelSelectedListener = channelSelectedListener
    }

    override fun getStreamingSourceLiveData() = streamingSource

    override fun getProgressLiveData() = progressLiveData

    override fun getRecommendedLiveData() = recommendedLiveData

    override fun getChannelInfoLiveData() = channelInfoLiveData

    override fun getNextContentLiveData() = nextContentLiveData

    override fun getUpcomingContentLiveData() = upcomingContentLiveData

    override fun getCurrentChannelLiveData() = currentChannelLiveData

    override fun getChangeEventsLiveData() = channelChangeEvents

    override fun getContent(): Content? = channel

    override fun getContentFlow(): Flow<Content>? = contentFlow

    override fun getContentId(): Int = channelId

    override fun getEpgItem(): EpgItem? = currentProgram

    override fun isLive(): Boolean = true

    override fun isChannel(): Boolean = true

    /** Timeshift works on channels with catch-up. */
    override fun isCatchUp(): Boolean = channel?.hasCatchUp == true

    override suspend fun getCurrentChannel(): TvChannel? = channel

    override suspend fun getCurrentEpgItem(): EpgItem? = programLocalRepository.getCurrentProgram(channelId)

    override suspend fun getChannelNumber(): Int = channel?.lcnNumber ?: 0

    override suspend fun getTitle(): String = channel?.title ?: ""

    override suspend fun getDescription(): String = currentProgram?.title ?: ""

    /**
     * Loads the channel and its stream, shows the programme on air and reports that watching it
     * started. A channel missing from the channel list fails with ProfileSaveException.
     */
    override suspend fun playItem(context: Context, contentId: Int, seasonId: Int?) {
        channelId = contentId
        val tvChannel = getCachedChannelUseCase.getChannel(contentId)
            ?: throw ProfileSaveException("Tv channel item with id $contentId is not available")
        channel = tvChannel
        contentFlow = flow { emit(tvChannel) }
        streamingSource.value = contentRepository.getContentStreamingSource(contentId)
        val program = programLocalRepository.getCurrentProgram(contentId)
        currentProgram = program
        channelInfoLiveData.value = tvChannel.buildChannelInfo(context, program, false)
        currentChannelLiveData.value = tvChannel
        playbackTimeTracker.totalTime = 0L
        profileRepository.updateLastChannel(tvChannel.id)
        if (program != null) {
            sendStartWatchingContentUseCase.startWatching(program.id, tvChannel.id)
        }
        loadRecommendations(context, tvChannel)
    }

    /**
     * With emitEvent the change waits for the user (the OneShot's callback switches); otherwise the
     * channel is switched to at once.
     */
    override fun setChannel(channel: TvChannel?, playWhenReady: Boolean) {
        if (channel == null) return
        if (playWhenReady) {
            channelChangeEvents.postValue(OneShot(ChannelChangeEvent(channel) { next -> setContent(next) }))
        } else {
            setContent(channel)
        }
    }

    override fun setContent(content: Content?) {
        stop()
        upcomingContentLiveData.value = NextContent(content)
    }

    override fun onKeyEvent(event: KeyEvent?): Boolean =
        channelId >= 0 && channelNavigator.handleKeyEvent(event, channelId)

    override fun play() {
        playbackTimeTracker.reset()
    }

    override fun onPlaybackResumed() {
        playbackTimeTracker.start()
    }

    override fun onPlaybackPaused() {
        playbackTimeTracker.pause()
    }

    /** Live TV has no progress of its own; the position is shown in the channel info. */
    override fun updateProgress(position: Long, buffered: Long, duration: Long) {
    }

    /** The time played of the programme on air is reported, as left before its end. */
    override fun stop() {
        val program = currentProgram ?: return
        sendFinishedWatchingContentUseCase.sendFinishedWatchingContentDetails(
            program.id,
            playerPosition = playbackTimeTracker.takePlaybackTime(),
            isAbort = true,
        )
    }

    /** The navigator's listener is dropped only while it is this manager's (a newer manager may have set its own). */
    override fun release() {
        if (channelNavigator.channelSelectedListener === channelSelectedListener) channelNavigator.channelSelectedListener = null
    }

    override suspend fun getDuration(): Long = 0L

    override suspend fun isParentalLocked(): Boolean = false

    override suspend fun checkPlaybackAllowed(): Boolean =
        contentFlow?.firstOrNull() != null
}
