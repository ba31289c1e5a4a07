/*
 * View model behind the player screen. Each content to play is handed to postContentData, which
 * builds a ChannelContentManager for the content type. It re-points the mediator LiveData the
 * screen observes from the previous manager to the new one, then loads the content and rebuilds
 * the control state. User events, inactivity timing, reconnect retries, keep-alive and teardown
 * requests, DRM headers and the start position all go through the current manager.
 * getChannelManager returns null until the first content has loaded, so most manager-dependent
 * calls do nothing before then. playerController is lateinit and must be assigned before any
 * playback or control method runs.
 */
package lv.lmt.straume.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import config.KeyFeatureChecker
import app.contentmanager.ChannelContentDependencies
import app.contentmanager.ChannelContentManager
import app.contentmanager.EpisodeContentManager
import app.contentmanager.LiveStreamContentManager
import app.contentmanager.ProgramContentManager
import app.contentmanager.TrailerContentManager
import app.contentmanager.TvChannelContentManager
import app.contentmanager.VideoContentManager
import controls.ControlState
import app.playerui.PlayerControlUiModel
import player.PlayerEvent
import app.playerui.ArchiveAction as RecordState
import dialog.PlayerDialog
import domain.CoroutineErrorHandler
import app.playback.DispatcherProvider
import app.playback.PlayableContentFinder
import drm.DrmConfiguration
import errors.RetryFailedException
import app.util2.OneShot
import app.contentmanager.createManager
import app.viewmodel.coroutines.initPlayer
import app.viewmodel.coroutines.keepaliveJob
import app.usecase.platform.StreamingPlatformUseCase
import errors.ProfileSaveException
import app.device.info.ContentAccessChecker
import helper.ReconnectHelper
import helper.StreamsFinishHelper
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.lmt.straume.R
import lv.lmt.straume.activity.PlayerActivity
import lv.lmt.straume.common.api.model.AccessRights
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.common.api.model.KeyType
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.ContentStreamingSource
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.NextContent
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.model.PlayerContentData
import lv.lmt.straume.model.ChannelChangeEvent
import lv.lmt.straume.model.ClickableModel
import lv.lmt.straume.model.PlayerSettings
import lv.lmt.straume.model.ProgressInfo
import lv.lmt.straume.model.ui.ChannelInfoUiModel
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.model.ui.RecommendedContentUiModel
import app.player.BufferConfiguration
import app.player.PlayerController
import playererror.PlayerException
import preferences.PlayerPreferences
import profile.ProfileRecordApi as ContentProgressRepository
import profile.GetContentProgressUseCase
import profile.ProfileWatchReporterApi
import profile.startWatching
import profile.updateProgress
import app.content2.ApiStatusRepository
import app.content2.DataRepository
import app.content2.DrmRepository
import app.content2.DeviceSerialProvider as SerialNumberRepository
import app.settings2.SettingsRepository
import app.content2.ContentRepository as ContentSourceRepository
import stream.StreamQualityRepository
import app.pairing.PairingService as StreamSessionRepository
import stream.StreamUrlResolver
import stream.StreamUrlResolverImpl
import tracks.SubtitleTrack
import app.repository.ProgramLocalRepository as LiveEpgRepository
import usecase.PlaybackOffsetProvider
import usecase.PlaybackOffsetProviderImpl
import app.repository.ProgramLocalRepository
import usecase.TimeshiftFeature

/**
 * Several dependencies only work as their concrete types: playbackTimeTracker is cast to
 * StreamUrlResolverImpl, timeProvider to PlaybackOffsetProviderImpl, and
 * keepAliveChecker.settingsRepository to SettingsRepository. Injecting other implementations makes
 * those casts throw ClassCastException. appScope is used only for the teardown request, so that
 * request can outlive viewModelScope.
 */
class PlayerActivityViewModel(
    val dataRepository: DataRepository,
    val settingsRepository: SettingsRepository,
    private val drmRepository: DrmRepository,
    private val streamsFinishHelper: StreamsFinishHelper,
    private val channelContentDependencies: ChannelContentDependencies,
    private val reconnectHelper: ReconnectHelper,
    private val playableContentFinder: PlayableContentFinder,
    private val contentAccessChecker: ContentAccessChecker,
    private val serialNumberRepository: SerialNumberRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val timeProvider: PlaybackOffsetProvider,
    private val contentRepository: GetContentProgressUseCase,
    private val playbackTimeTracker: StreamUrlResolver,
    private val platformDataSource: StreamSessionRepository,
    private val channelTunerManager: StreamQualityRepository,
    private val programHelper: ContentProgressRepository,
    private val watchReporter: ProfileWatchReporterApi,
    val apiStatusRepository: ApiStatusRepository,
    private val timeshiftFeature: TimeshiftFeature,
    private val keepAliveChecker: KeyFeatureChecker,
    private val programLocalRepository: ProgramLocalRepository,
    private val liveEpgRepository: LiveEpgRepository,
    private val contentSourceRepository: ContentSourceRepository,
    private val playerPreferences: PlayerPreferences,
    private val appScope: CoroutineScope,
) : BaseViewModel() {

    /**
     * Job for hiding control after inactivity timeout - restarted on every user-related interaction.
     */
    var inactivityTimerJob: Job? = null
    /**
     * Holds the keep-alive coroutine started by startKeepalive. startKeepalive replaces it on each
     * call, and cancelPlaybackJob cancels it from stopPlayback and onCleared.
     */
    var playbackJob: Job? = null
    /**
     * The load started by postContentData. A newer call cancels it first, so only the latest
     * content request goes on to wire up its manager.
     */
    var postContentJob: Job? = null

    /**
     * Must be set before onEvent, pausePlayback, getPlayPauseIcon, updateControl or
     * postContentData runs. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var playerController: PlayerController

    /**
     * Set only by getPlayableStreamUrl, and only for sources where isBpkOrigin is true.
     * stopPlayback sends it with the teardown request; otherwise it keeps its last value.
     */
    var playableStreamUrl: String? = null

    /**
     * This and the other mediators below forward the current manager's LiveData. postContentData
     * removes the old manager's sources and adds the new one's, so observers keep the same objects
     * across content changes.
     */
    private val _streamingSource = MediatorLiveData<ContentStreamingSource>()
    @JvmField val streamingSource: MediatorLiveData<ContentStreamingSource> = _streamingSource

    private val _progress = MediatorLiveData<ProgressInfo>()
    val progressLiveData: LiveData<ProgressInfo> = _progress

    /**
     * The current manager. Only the main-dispatcher block in postContentData writes it, with
     * setValue, and getChannelManager reads its value synchronously.
     */
    private val contentManagerLiveData = MutableLiveData<ChannelContentManager>()

    private val _dialog = MutableLiveData<OneShot<PlayerDialog>>()
    val dialog: LiveData<OneShot<PlayerDialog>> = _dialog

    /**
     * updateControl posts a new ControlState only when it rebuilds one. Later updates change the
     * state's ObservableFields in place, so observers of this LiveData see a new value only after
     * a rebuild.
     */
    private val _controlState = MutableLiveData<ControlState>()
    val controlStateLiveData: LiveData<ControlState> = _controlState

    private val _channelInfo = MediatorLiveData<ChannelInfoUiModel>()
    val channelInfoLiveData: LiveData<ChannelInfoUiModel> = _channelInfo

    /**
     * Carries the inactivity dialog's countdown length in seconds, as read from settings by
     * startOrRestartInactivityTimer.
     */
    private val _inactivityDialog = MutableLiveData<OneShot<Int>>()
    val inactivityDialog: LiveData<OneShot<Int>> = _inactivityDialog

    private val _recommendedContent = MediatorLiveData<RecommendedContentUiModel>()
    @JvmField val recommendedContent: MediatorLiveData<RecommendedContentUiModel> = _recommendedContent

    private val _nextContent = MediatorLiveData<NextContent>()
    @JvmField val nextContent: MediatorLiveData<NextContent> = _nextContent

    private val _upcomingContent = MediatorLiveData<NextContent>()
    /**
     * Each upcoming content is wrapped in a new OneShot on the default dispatcher. asLiveData
     * collects the flow only while the result has active observers.
     */
    val upcomingContentEvent: LiveData<OneShot<NextContent>> = _upcomingContent.asFlow()
        .map { nextContent -> OneShot(nextContent) }
        .flowOn(dispatcherProvider.defaultDispatcher())
        .asLiveData()

    private val _showInfo = MutableLiveData<OneShot<Boolean>>()
    val showInfoLiveData: LiveData<OneShot<Boolean>> = _showInfo

    private val _showControls = MutableLiveData<OneShot<Boolean>>()
    val showControlsLiveData: LiveData<OneShot<Boolean>> = _showControls

    private val _showFullscreen = MutableLiveData<OneShot<Boolean>>()
    /**
     * Exposed as mutable, so code outside this class can post fullscreen requests as well.
     */
    @JvmField val showFullscreenLiveData: MutableLiveData<OneShot<Boolean>> = _showFullscreen

    /**
     * Only runRetry posts here. Every other failure goes to errorLiveData, the base class's
     * errors, so errorsLive and errors carry different failures.
     */
    private val _errors = MediatorLiveData<OneShot<Throwable>>()
    val errorsLive: LiveData<OneShot<Throwable>> = _errors

    private val _stopPlayback = MutableLiveData<OneShot<Boolean>>()
    val stopPlaybackIfActive: LiveData<OneShot<Boolean>> = _stopPlayback

    private val _openPlayer = MutableLiveData<OneShot<Bundle>>()
    val openPlayerEvent: LiveData<OneShot<Bundle>> = _openPlayer

    private val _tvChannel = MediatorLiveData<TvChannel>()
    @JvmField val tvChannel: MediatorLiveData<TvChannel> = _tvChannel

    /**
     * Set from manager.getStartIndex() each time a new manager is wired in postContentData.
     */
    private val _startIndex = MutableLiveData<Int>()
    val startIndex: LiveData<Int> = _startIndex

    private val _title = MediatorLiveData<String>()
    val title: LiveData<String> = _title

    private val _subtitle = MediatorLiveData<String>()
    val subtitle: LiveData<String> = _subtitle

    private val _liveEnded = MediatorLiveData<OneShot<Boolean>>()
    val liveEnded: LiveData<OneShot<Boolean>> = _liveEnded

    private val _channelChange = MediatorLiveData<OneShot<ChannelChangeEvent>>()
    val channelChange: LiveData<OneShot<ChannelChangeEvent>> = _channelChange

    private val _showChannelList = MutableLiveData<OneShot<Boolean>>()
    val showChannelListLiveData: LiveData<OneShot<Boolean>> = _showChannelList

    private val _closePlayer = MutableLiveData<OneShot<Boolean>>()
    val closePlayerLiveData: LiveData<OneShot<Boolean>> = _closePlayer

    private val _openContent = MutableLiveData<OneShot<ContentUiModel>>()
    val openContentLiveData: LiveData<OneShot<ContentUiModel>> = _openContent

    /** The content to open, as the program click continuation (ProcessProgramClickContinuation) sets it. */
    val contentUiLiveData: MutableLiveData<OneShot<ContentUiModel>> get() = _openContent

    /** postContentData, as the program click continuation starts a channel's stream. */
    fun startPlayback(context: Context, data: PlayerContentData) = postContentData(context, data)

    // What the player controls fragment and the channel panel observe (Java reads them as fields).

    @JvmField
    val controlBindingLiveData: LiveData<PlayerControlUiModel> = controlStateLiveData.map { it.toUiModel() }

    /**
     * Each change of the base class's isLoading flag arrives wrapped in a new OneShot.
     */
    @JvmField
    val loadingLiveData: LiveData<OneShot<Boolean>> = isLoading.map { OneShot(it) }

    /**
     * These fields are the same LiveData objects under other names, not copies, so they emit
     * exactly what the originals do.
     */
    @JvmField
    val visibilityLiveData: LiveData<OneShot<Boolean>> = showControlsLiveData

    @JvmField
    val recommendedLiveData: LiveData<RecommendedContentUiModel> = recommendedContent

    @JvmField
    val currentChannel: LiveData<TvChannel> = tvChannel

    /** False hides what is shown over the playback (a channel was picked in the channel panel). */
    @JvmField
    val showOverlayEvent = MutableLiveData<OneShot<Boolean>>()

    /** Whether the channel panel is open. */
    @JvmField
    val channelListShown = MutableLiveData<Boolean>()

    fun setChannelListShown(shown: Boolean) {
        // setValue, so this must be called on the main thread.
        channelListShown.value = shown
    }

    /** The inactivity warning was answered: the countdown to the next warning starts again. */
    fun sendPlaybackInfo() = startOrRestartInactivityTimer()

    /** Brings the controls' play/pause icon up to date with the player (the EPG panel was shown or hidden). */
    fun updatePlayerState() {
        // Nothing happens before updateControl has built a control state.
        val controlState = _controlState.value ?: return
        // The field can hold null, so it is compared with true; a null counts as no timeshift.
        controlState.playPauseIcon.set(getPlayPauseIcon(controlState.timeshiftAvailable.get() == true))
    }

    /** Plays the given content next. */
    fun playContent(contentId: Int, contentType: String?, playlistId: Int?, autoplay: Boolean) =
        openPlayer(contentId, contentType, playlistId, autoplay)

    /** Plays the TV channel picked in the channel panel. */
    fun selectChannel(channelId: Int, playlistId: Int?) = openPlayer(channelId, "TvChannel", playlistId, true)

    /** Shows or hides the player controls. */
    fun setPanelVisible(visible: Boolean) = showControls(visible)

    /** The favourite channel list changed: the TV channel's recommendation rows are built again. */
    fun updateFavourites(context: Context) = reloadTvChannelRecommendations(context)

    /** Another channel list was chosen in the channel panel. */
    fun applyChannelChange(context: Context) = reloadTvChannelRecommendations(context)

    /** A control of the player was used. */
    fun onEvent(event: PlayerEvent) {
        // Any control event counts as user activity and restarts the inactivity countdown.
        onUserInteraction()
        val player = playerController
        when (event) {
            is PlayerEvent.AudioTrackSelected -> player.setAdaptationOverride(event.track)
            is PlayerEvent.SubtitleTrackSelected -> player.textTrackOverride = event.track
            is PlayerEvent.ArchiveActionClick -> timber.log.Timber.d("Archive action clicked")
            is PlayerEvent.EpgItemSelected -> openPlayer(event.item.id, event.item.type, null, true)
            is PlayerEvent.ContentSelected -> _openContent.value = OneShot(event.item)
            is PlayerEvent.Command -> when (event.command) {
                // Toggles on the player's current state and tells the manager whether playback was
                // paused or resumed.
                PLAYER_COMMAND_PLAY_PAUSE -> if (player.isPlaying) {
                    // pausePlayback does nothing while the player is Idle.
                    pausePlayback()
                    getChannelManager()?.onPlaybackPaused()
                } else {
                    player.play()
                    getChannelManager()?.onPlaybackResumed()
                }
                // Clamped at the start. At 25,000 ms it seeks to 15,000; at 4,000 ms max(0,
                // -6,000) gives 0.
                PLAYER_COMMAND_REWIND -> player.player?.let { it.seekTo(max(0L, it.currentPosition - SEEK_STEP_MILLIS)) }
                // Adds 10,000 ms to the current position; no upper bound is applied at this point.
                PLAYER_COMMAND_FAST_FORWARD -> player.player?.let { it.seekTo(it.currentPosition + SEEK_STEP_MILLIS) }
                // Seeks to the manager's earliest position, or to 0 when there is no manager.
                PLAYER_COMMAND_RESTART -> player.player?.seekTo(getChannelManager()?.getMinPositionMillis() ?: 0L)
                // Acts only when the manager's content is a TvChannel: it sets that same channel
                // again. For any other content nothing happens.
                PLAYER_COMMAND_LIVE -> getChannelManager()?.let { manager ->
                    (manager.getContent() as? TvChannel)?.let { manager.setChannel(it, false) }
                }
            }
        }
        // The controls are shown after every event, track selections included.
        _showControls.value = OneShot(true)
    }

    /**
     * Static entry points for Java callers and for the coroutine state classes, plus the command
     * codes onEvent matches.
     */
    companion object {
        /**
         * openPlayerFromClickable as its callers reach it from Java: the bits of mask say which
         * arguments take their defaults (2: autoplay).
         */
        @JvmStatic
        fun `openPlayerFromClickable$default`(viewModel: PlayerActivityViewModel, context: Context, autoplay: Boolean, mask: Int) =
            viewModel.openPlayerFromClickable(context, if (mask and 2 != 0) true else autoplay)

        /** processContentPlay as its state class (PlayerProcessContentPlayState) re-enters it: a clicked item played. */
        @JvmStatic
        suspend fun `access$processContentPlay`(viewModel: PlayerActivityViewModel, clickable: ClickableModel) =
            viewModel.openClickable(clickable)

        /** checkAccessAndRun as its state class (RunIfContentAvailableContinuation) re-enters it. */
        @JvmStatic
        suspend fun runIfContentAvailable(
            viewModel: PlayerActivityViewModel,
            rights: AccessRights,
            contentId: Int,
            contentType: String?,
            action: suspend () -> Unit,
        ) = viewModel.checkAccessAndRun(rights, contentId, contentType, action)

        // The commands of PlayerEvent.Command the player controls send.
        const val PLAYER_COMMAND_PLAY_PAUSE = 3
        const val PLAYER_COMMAND_REWIND = 8
        const val PLAYER_COMMAND_FAST_FORWARD = 10
        const val PLAYER_COMMAND_RESTART = 12
        const val PLAYER_COMMAND_LIVE = 14
        /**
         * Each rewind or fast-forward command moves playback by 10 seconds.
         */
        const val SEEK_STEP_MILLIS = 10000L
    }

    /** False once the retries after a player failure have run out. */
    val retryingLiveData = MutableLiveData<Boolean>()

    /**
     * The base class's errors, not _errors. Failures posted here reach observers of errors, not
     * errorsLive.
     */
    private val errorLiveData: MutableLiveData<OneShot<Throwable>> get() = errors

    /**
     * Hides or shows the base class's loading state; used when an access check refuses the
     * content.
     */
    private fun showLoading(show: Boolean) = setLoading(show)

    /**
     * Starts true, and postContentData sets it true again when the content changes. While it is
     * true, getPlaybackPositionMillis subtracts the offset provider's offset. This class itself
     * only clears it through the contentDataPending setter.
     */
    var isContentDataPending = true

    /**
     * Used for the content-loading coroutine in postContentData. It uses postValue because it can
     * run off the main thread.
     */
    private val contentExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        errorLiveData.postValue(OneShot(throwable))
    }

    /**
     * Runs at construction, before any content is posted.
     */
    init {
        viewModelScope.launch {
            apiStatusRepository.getApiStatus()
        }
        // The live dates read for a live stream are kept in the content playing.
        viewModelScope.launch(exceptionHandler) {
            initPlayer()
        }
    }

    /**
     * Only the three listed states have an action label; every other state gets null, meaning no
     * action text.
     */
    private fun getRecordActionText(recordState: RecordState): Int? = when (recordState) {
        RecordState.RECORD -> R.string.playback_record
        RecordState.DELETE_RECORD -> R.string.playback_cancel_record
        RecordState.SWITCH_TO_LIVE -> R.string.playback_playing_now
        else -> null
    }

    /**
     * A playing stream shows pause when timeshift is available and stop when it is not. A player
     * that is not playing shows play.
     */
    private fun getPlayPauseIcon(timeshiftAvailable: Boolean): Int =
        if (playerController.isPlaying) {
            if (timeshiftAvailable) R.drawable.playback_control_pause else R.drawable.playback_control_stop
        } else {
            R.drawable.playback_control_play
        }

    /**
     * Remembers the clickable first, so openPlayerFromClickable can open it again. A clickable
     * whose item is not a ContentUiModel is only logged.
     */
    suspend fun openClickable(clickable: ClickableModel) {
        clickedClickable = clickable
        val item = clickable.item as? ContentUiModel
        if (item == null) {
            timber.log.Timber.e("Clickable is not a ContentUiModel")
            return
        }
        // Other types open directly, e.g. an item of another type is opened by its own id. For
        // "Playlist", "Season" and "Series" the finder must first return playable content, and
        // when it returns null nothing opens.
        if (item.type !in listOf("Playlist", "Season", "Series")) {
            // The stored progress is reset before the player opens, so content watched into its
            // credits starts from the beginning.
            resetContentProgressIfNecessary(item.id)
            openPlayer(item.id, item.type, clickable.playlistId, true)
            return
        }
        // Containers are resolved to their playable content first
        val content = playableContentFinder.findContent(item.id) ?: return
        resetContentProgressIfNecessary(content.id)
        openPlayer(content.id, content.type, clickable.playlistId, true)
    }

    /**
     * Runs action only when the access check reports no restrictions. Otherwise it posts an
     * AccessRightsCheckError carrying contentId and the check result, hides loading, and never
     * calls action.
     */
    suspend fun checkAccessAndRun(
        rights: AccessRights,
        contentId: Int,
        contentType: String?,
        action: suspend () -> Unit,
    ) {
        val result = contentAccessChecker.checkAccessRights(rights, contentType)
        if (!result.hasRestrictions()) {
            action()
        } else {
            errorLiveData.postValue(OneShot(AccessRightsCheckError(contentId, result)))
            showLoading(false)
        }
    }

    /** checkAccessAndRun under the name ProcessRecommendationClickContinuation calls. */
    suspend fun checkAccessRights(rights: AccessRights, contentId: Int, contentType: String?, action: suspend () -> Unit) =
        checkAccessAndRun(rights, contentId, contentType, action)

    /** openClickable under the name ProcessRecommendationClickContinuation calls. */
    suspend fun handleClickableAction(clickable: ClickableModel) = openClickable(clickable)

    /**
     * The manager decides how to pause, given whether timeshift is enabled. The controls are then
     * refreshed so the play/pause icon follows.
     */
    fun processPause(context: Context) {
        viewModelScope.launch(exceptionHandler) {
            getChannelManager()?.processPause(playerController, timeshiftFeature.isEnabled())
            updateControl(context)
        }
    }

    fun pausePlayback() {
        // An idle player has nothing to pause, so the call is skipped.
        if (playerController.state == PlayerController.State.Idle) {
            return
        }
        playerController.pause()
    }

    /**
     * The credits length comes from the content currently playing, not from contentId, and falls
     * back to the settings' default. Example: totalSeconds 3,600 and credits 120 give a threshold
     * of 3,480. A watch of 3,500 resets progress; a watch of 3,000 keeps it.
     */
    suspend fun resetContentProgressIfNecessary(contentId: Int) {
        val watchSeconds = contentRepository.getWatchSeconds(contentId)
        val creditsLength = getCurrentContent()?.creditsLength
            ?: settingsRepository.getSettings().defaultVideoCreditsLength.toLong()
        // Content watched into its end credits starts over next time
        if (watchSeconds.seconds >= watchSeconds.totalSeconds - creditsLength) {
            resetProgressForContent(contentId)
        }
    }

    /**
     * Writes zero progress on the IO dispatcher. A null id still launches the coroutine, which
     * then does nothing.
     */
    fun resetProgressForContent(contentId: Int?) {
        viewModelScope.launch(dispatcherProvider.ioDispatcher() + exceptionHandler) {
            if (contentId != null) {
                programHelper.updateProgress(contentId, 0L, 0L)
            }
        }
    }

    /**
     * ReconnectHelper runs the retries and calls back. retry() refreshes the current manager;
     * onRetriesExhausted marks retrying as over and reports the failure. If runRetries itself
     * throws, the outer handler is given a lambda that calls helper.onRetryFailed(callback).
     */
    fun runRetry(exception: PlayerException) {
        timber.log.Timber.e("Running retry due to " + exception.describe())
        val helper = reconnectHelper
        val scope = viewModelScope
        val callback = object : ReconnectHelper.Callback {
            override fun onRetriesExhausted() {
                // setValue, so the helper must call onRetriesExhausted on the main thread.
                retryingLiveData.value = false
                val error: Throwable = RetryFailedException(exception)
                if (error !is PlayerException || error.errorType == 2) {
                    // Posted to _errors, so only observers of errorsLive see the failure that
                    // ended the retries.
                    _errors.postValue(OneShot(error))
                }
            }

            override fun retry() {
                viewModelScope.launch(CoroutineErrorHandler("Failed running retry")) {
                    // Throws when no manager is set, so the handler reports the failed retry
                    // instead of it passing silently.
                    getChannelManager()?.refresh()
                        ?: throw ProfileSaveException("No active content manager available")
                }
            }
        }
        scope.launch(CoroutineErrorHandler("Failed running retry") { helper.onRetryFailed(callback) }) {
            helper.runRetries(callback)
        }
    }

    /**
     * Content that is neither a TvChannel nor an EpgItem is reported by its own id. Channels and
     * EPG items are reported by the current EPG item's id and its channel content id; with no
     * current EPG item nothing is reported.
     */
    fun sendStartWatchingContent() {
        viewModelScope.launch(exceptionHandler) {
            val content = getChannelManager()?.getContent() ?: return@launch
            if (content !is TvChannel && content !is EpgItem) {
                watchReporter.startWatching(content.id)
                return@launch
            }
            val manager = getChannelManager() ?: return@launch
            val epgItem = manager.fetchCurrentEpgItem()
            if (epgItem != null) {
                watchReporter.startWatching(epgItem.id, epgItem.channelContentId)
            }
        }
    }

    fun startOrRestartInactivityTimer() {
        // Cancelling first means only one timer runs. Any interaction before it fires postpones
        // the dialog.
        inactivityTimerJob?.cancel()
        inactivityTimerJob = viewModelScope.launch(CoroutineErrorHandler("Error in inactivity timer!")) {
            // Both settings are fetched at the same time. For example, a timeout of 7,200 seconds
            // delays 7,200,000 ms before the dialog length is posted. The timer does not restart
            // itself; sendPlaybackInfo or another interaction does.
            val timeoutSecDeferred = async { settingsRepository.getInactivityTimeoutBeforeSleepSeconds() }
            val dialogTimerLengthDeferred = async { settingsRepository.getInactivityDialogTimerLengthSeconds() }
            delay(timeoutSecDeferred.await() * 1000L)
            _inactivityDialog.postValue(OneShot(dialogTimerLengthDeferred.await()))
        }
    }

    /**
     * Does nothing without a manager. With an existing state and recreate false, only the icon,
     * record state, action text and timeshift flag are updated. Otherwise a whole new state is
     * built; postContentData passes true because title and tracks change with the content.
     */
    fun updateControl(context: Context, recreate: Boolean = false) {
        val manager = getChannelManager() ?: return
        val isTvChannel = manager is TvChannelContentManager
        viewModelScope.launch(dispatcherProvider.ioDispatcher() + exceptionHandler) {
            val timeshiftEnabled = timeshiftFeature.isEnabled()
            // Timeshift counts as available only when the feature is enabled and the manager
            // allows it.
            val timeshiftAvailable = if (timeshiftEnabled) manager.isTimeshiftAvailable() else false
            val recordState = manager.getRecordState(timeshiftEnabled)
            if (_controlState.value != null && !recreate) {
                // Update the existing control state in place
                val controlState = _controlState.value ?: return@launch
                controlState.playPauseIcon.set(getPlayPauseIcon(timeshiftAvailable))
                controlState.recordState.set(recordState)
                controlState.recordActionText.set(getRecordActionText(recordState))
                controlState.timeshiftAvailable.set(timeshiftAvailable)
                return@launch
            }
            // The "off" entry has index -1 and goes last in the list. Its label is upper-cased
            // with Locale.ROOT, so the result does not depend on the device language.
            val subtitleTracks = ArrayList<SubtitleTrack>()
            subtitleTracks.addAll(playerController.subtitleTracks)
            val subtitlesOff = SubtitleTrack()
            subtitlesOff.index = -1
            subtitlesOff.label = context.getString(R.string.subtitles_off).uppercase(Locale.ROOT)
            subtitleTracks.add(subtitlesOff)
            // A snapshot of the player's tracks at this moment; later track changes appear only
            // after the next rebuild.
            val playerSettings = PlayerSettings(
                playerController.audioTracks,
                subtitleTracks,
                playerController.selectedAudioTrack,
                playerController.selectedSubtitleTrack,
            )
            val title = manager.getControlTitle()
            val subtitle = manager.getControlSubtitle()
            val playPauseIcon = ObservableField(getPlayPauseIcon(timeshiftAvailable))
            // TV channels are never pausable or seekable from this state. Other content follows
            // manager.isTimeshiftAvailable() directly, without the feature check used above.
            val isPausable = if (isTvChannel) false else manager.isTimeshiftAvailable()
            val isSeekable = if (isTvChannel) false else manager.isTimeshiftAvailable()
            val timeshiftAvailableField = ObservableField(timeshiftAvailable)
            val recordStateField = ObservableField(recordState)
            val recordActionText = ObservableField(getRecordActionText(recordState))
            // postValue, because this runs on the IO dispatcher.
            _controlState.postValue(
                ControlState(
                    title,
                    subtitle,
                    playPauseIcon,
                    timeshiftAvailable,
                    isPausable,
                    isSeekable,
                    timeshiftAvailableField,
                    recordStateField,
                    recordActionText,
                    playerSettings = playerSettings,
                    isStartOverAvailable = manager.isStartOverAvailable(),
                )
            )
        }
    }

    /**
     * Releases the manager and cancels the live-stream helper's jobs, the inactivity timer, the
     * keep-alive and the content load. No teardown request is sent here; only stopPlayback sends
     * one.
     */
    override fun onCleared() {
        super.onCleared()
        getChannelManager()?.release()
        val helper = streamsFinishHelper
        helper.finishTimerJob?.cancel()
        helper.liveDatesCheckJob?.cancel()
        inactivityTimerJob?.cancel()
        cancelPlaybackJob()
        postContentJob?.cancel()
    }

    /**
     * A URL whose current source is not of BPK origin, or with no source yet, is returned
     * unchanged and not stored. Otherwise it is resolved on the resolver's default dispatcher and
     * kept for the teardown request.
     */
    suspend fun getPlayableStreamUrl(url: String): String {
        val source = streamingSource.value
        if (!(source != null && source.isBpkOrigin())) {
            return url
        }
        val resolver = playbackTimeTracker as StreamUrlResolverImpl
        val playableUrl = withContext(resolver.dispatcherProvider.defaultDispatcher()) {
            resolver.resolvePlayableUrl(url)
        }
        playableStreamUrl = playableUrl
        return playableUrl
    }

    /**
     * Returns 0 without a manager. Example: position 600,000 ms with a pending offset of 30,000
     * gives 570,000. If the minimum position is 580,000, the result is raised to 580,000.
     */
    suspend fun getPlaybackPositionMillis(): Long {
        val manager = getChannelManager() ?: return 0L
        val position = manager.getPositionMillis()
        val minPosition = getChannelManager()?.getMinPositionMillis() ?: 0L
        val offset = if (isContentDataPending) {
            (timeProvider as PlaybackOffsetProviderImpl).getOffsetMillis()
        } else {
            0L
        }
        return max(minPosition, position - offset)
    }

    fun stopPlayback() {
        cancelPlaybackJob()
        // Same condition as startKeepalive: the teardown is sent only with the keep-alive feature
        // on and a BPK-origin source.
        val keepAliveEnabled = (keepAliveChecker.settingsRepository as SettingsRepository).isFeatureEnabled(KeyType.KEEP_ALIVE)
        val source = streamingSource.value
        if (keepAliveEnabled && source != null && source.isBpkOrigin()) {
            // Launched on appScope, so the request is not cancelled when this view model is
            // cleared.
            appScope.launch(CoroutineErrorHandler("Error sending teardown request!")) {
                dataRepository.sendTeardownRequest(playableStreamUrl)
            }
        }
        // The manager is stopped after the keep-alive is cancelled and the teardown is queued.
        getChannelManager()?.stop()
    }

    fun onUserInteraction() {
        // The coroutine only restarts the timer; the restart cancels any earlier timer itself.
        viewModelScope.launch(exceptionHandler) {
            startOrRestartInactivityTimer()
        }
    }

    /**
     * Null ids are put into the bundle as they are. postValue lets this be called from any thread.
     */
    fun openPlayer(contentId: Int?, contentType: String?, playlistId: Int?, autoplay: Boolean) {
        val bundle = bundleOf(
            PlayerActivity.EXTRA_CONTENT_ID to contentId,
            PlayerActivity.EXTRA_CONTENT_TYPE to contentType,
            PlayerActivity.EXTRA_PLAYLIST_ID to playlistId,
            PlayerActivity.EXTRA_AUTOPLAY to autoplay,
        )
        _openPlayer.postValue(OneShot(bundle))
    }

    fun postContentData(context: Context, data: PlayerContentData) {
        // For the same content id the pending flag keeps its current value, so the start offset is
        // not applied again.
        val isSameContent = getChannelManager()?.getContent()?.id == data.contentId
        if (!isSameContent) {
            isContentDataPending = true
        }
        // A newer content request always wins; the earlier load is cancelled before it can wire
        // its manager.
        postContentJob?.cancel()
        postContentJob = viewModelScope.launch(dispatcherProvider.ioDispatcher() + contentExceptionHandler) {
            // MediatorLiveData sources and setValue need the main thread, so all wiring runs in
            // this inner launch, and the outer coroutine joins it.
            launch(dispatcherProvider.mainDispatcher()) {
                // The old manager's sources are removed first, so none of its values reach the
                // screen while the new content loads.
                getChannelManager()?.let { previousManager ->
                    _streamingSource.removeSource(previousManager.streamingSourceLiveData())
                    _progress.removeSource(previousManager.progressLiveData())
                    _recommendedContent.removeSource(previousManager.recommendedContentLiveData())
                    _channelInfo.removeSource(previousManager.channelInfoLiveData())
                    _nextContent.removeSource(previousManager.nextContentLiveData())
                    _upcomingContent.removeSource(previousManager.upcomingContentLiveData())
                    _tvChannel.removeSource(previousManager.tvChannelLiveData())
                    _title.removeSource(previousManager.titleLiveData())
                    _subtitle.removeSource(previousManager.subtitleLiveData())
                    _liveEnded.removeSource(previousManager.liveEndedLiveData())
                    _channelChange.removeSource(previousManager.channelChangeLiveData())
                }
                val playerContentData = withContext(playableContentFinder.dispatcherProvider.defaultDispatcher()) {
                    playableContentFinder.findPlayerContentData(data)
                }
                // No manager is created. The old manager stays in contentManagerLiveData, detached
                // from the mediators, until the next successful request.
                if (playerContentData == null) {
                    errorLiveData.postValue(
                        OneShot(ProfileSaveException(context.getString(R.string.error_content_not_available)))
                    )
                    return@launch
                }
                // The manager class is chosen by the content type found above.
                val manager: ChannelContentManager = channelContentDependencies.createManager(playerContentData.contentType)
                // The previous manager is released only once its replacement exists, and before it
                // is replaced.
                getChannelManager()?.release()
                contentManagerLiveData.value = manager
                // Each mediator copies the new manager's values onto itself.
                _streamingSource.addSource(manager.streamingSourceLiveData()) { _streamingSource.value = it }
                _progress.addSource(manager.progressLiveData()) { _progress.value = it }
                _recommendedContent.addSource(manager.recommendedContentLiveData()) { _recommendedContent.value = it }
                _channelInfo.addSource(manager.channelInfoLiveData()) { _channelInfo.value = it }
                _nextContent.addSource(manager.nextContentLiveData()) { _nextContent.value = it }
                _upcomingContent.addSource(manager.upcomingContentLiveData()) { _upcomingContent.value = it }
                _tvChannel.addSource(manager.tvChannelLiveData()) { _tvChannel.value = it }
                _title.addSource(manager.titleLiveData()) { _title.value = it }
                _subtitle.addSource(manager.subtitleLiveData()) { _subtitle.value = it }
                _liveEnded.addSource(manager.liveEndedLiveData()) { _liveEnded.value = it }
                _channelChange.addSource(manager.channelChangeLiveData()) { _channelChange.value = it }
                _startIndex.postValue(manager.getStartIndex())
                // Loading starts after all sources are wired, so the first values the manager
                // produces reach observers.
                manager.load(context, playerContentData.contentId, playerContentData.playlistId)
                // Live content gets a larger buffer
                val bufferConfiguration = if (manager.isLive()) {
                    BufferConfiguration(31457280, 60000L, 300000L)
                } else {
                    BufferConfiguration()
                }
                playerController.setBufferConfiguration(bufferConfiguration)
                // For live streams the helper is reset for this content. Its finish timer is
                // cancelled, its content id set, and its finish callback set to processPause. Its
                // live-dates check is then restarted.
                if (getChannelManager() is LiveStreamContentManager) {
                    val helper = streamsFinishHelper
                    val contentId = data.contentId
                    val onStreamFinished = { processPause(context) }
                    helper.scope.launch { helper.cancelFinishTimer() }
                    helper.contentId = contentId
                    helper.onStreamFinished = onStreamFinished
                    helper.liveDatesCheckJob?.cancel(CancellationException("Restarting Timer"))
                    helper.liveDatesCheckJob =
                        CoroutineScope(CoroutineErrorHandler("Error checking stream live dates!")).launch {
                            helper.checkLiveDates(true)
                        }
                }
            }.join()
            // Runs only after the main-thread wiring has finished, so the rebuilt controls
            // describe the new manager.
            updateControl(context, true)
        }
        // The inactivity countdown restarts immediately, even if the load later fails.
        startOrRestartInactivityTimer()
    }

    fun reloadTvChannelRecommendations(context: Context) {
        viewModelScope.launch(
            CoroutineErrorHandler("Failed reloading TV channel recommendations") + dispatcherProvider.defaultDispatcher()
        ) {
            // Only managers that return a TvChannel reload anything; the reload runs on the
            // default dispatcher.
            val manager = getChannelManager() ?: return@launch
            val channel = manager.getTvChannel()
            if (channel != null) {
                getChannelManager()?.loadRecommendations(context, channel, true)
            }
        }
    }

    fun showChannelList(show: Boolean) {
        // setValue, so this must run on the main thread; the same holds for showControls.
        _showChannelList.value = OneShot(show)
    }

    fun showControls(show: Boolean) {
        _showControls.value = OneShot(show)
    }

    fun cancelPlaybackJob() {
        // Only cancels the keep-alive job; the reference stays until startKeepalive replaces it.
        playbackJob?.cancel()
    }

    /**
     * Null until postContentData has wired its first manager.
     */
    fun getChannelManager(): ChannelContentManager? = contentManagerLiveData.value

    fun getCurrentContent(): Content? = getChannelManager()?.getContent()

    fun getCurrentEpgItem(): EpgItem? = getChannelManager()?.getEpgItem()

    suspend fun getDrmConfiguration(licenseUrl: String): DrmConfiguration {
        val repository = drmRepository
        // The manager builds the headers from the device serial number. With no manager an empty
        // map is sent.
        val headers = contentManagerLiveData.value
            ?.getDrmHeaders(serialNumberRepository.getSerialNumber())
            ?.toMutableMap()
            ?: HashMap()
        return repository.getDrmConfig(licenseUrl, headers, "production")
    }

    fun isTvChannel(): Boolean = getChannelManager() is TvChannelContentManager

    /**
     * postValue, so dialogs can be requested from any thread.
     */
    fun showDialog(dialog: PlayerDialog) {
        _dialog.postValue(OneShot(dialog))
    }

    // The members the first commit's player observers and coroutine bodies read, by their names.

    /** Whether the content playing is live (a TV channel, a live stream): it starts at the live edge. */
    val isLiveContent: Boolean
        get() = getChannelManager()?.isLive() == true

    /** The position playback starts from, in seconds. */
    suspend fun getPlaybackPosition(): Long = getPlaybackPositionMillis() / 1000

    /** Stops what plays before another stream is opened; an idle player has nothing to stop. */
    fun stopPlaybackIfActive() {
        // An idle player sends no teardown and leaves the manager untouched.
        if (playerController.state != PlayerController.State.Idle) stopPlayback()
    }

    /** isContentDataPending, as the streaming setup names it. */
    var contentDataPending: Boolean
        get() = isContentDataPending
        @JvmName("putContentDataPending")
        set(value) {
            isContentDataPending = value
        }

    /** What the view model's own coroutines run with: its exception handler. */
    @JvmField
    val context: kotlin.coroutines.CoroutineContext = exceptionHandler

    /** Shows the side panels' tutorial over the player (TutorialPanelCheck decides when). */
    @JvmField
    val showTutorial = MutableLiveData<OneShot<Boolean>>()

    /** nextContent, as the up-next observers read it. */
    @JvmField
    val nextContentLiveData: LiveData<NextContent> = nextContent

    /** True when there is no next content to count down to (NextContentEmptyObserver). */
    @JvmField
    val autoplayEvents = MutableLiveData<OneShot<Boolean>>()

    // The manager's live data this view model passes on, as the decompiled source observers
    // (PlayerActivityObserver, PlayerActivityChannelObserver, PlayerActivityNextObserver) name them.

    @JvmField
    val channelInfo: MediatorLiveData<ChannelInfoUiModel> = _channelInfo

    /**
     * Same objects as the private mediators, so postContentData's source changes apply to these
     * names as well.
     */
    @JvmField
    val progressInfo: MediatorLiveData<ProgressInfo> = _progress

    /** The upcoming content (what plays after this one). */
    @JvmField
    val pendingNextContent: MediatorLiveData<NextContent> = _upcomingContent

    /** The title the manager gives. */
    @JvmField
    val infoText: MediatorLiveData<String> = _title

    /** The subtitle the manager gives. */
    @JvmField
    val hintText: MediatorLiveData<String> = _subtitle

    /** The live stream ended. */
    @JvmField
    val playerEvent: MediatorLiveData<OneShot<Boolean>> = _liveEnded

    /** A channel change waiting for the user. */
    @JvmField
    val controlsEvent: MediatorLiveData<OneShot<ChannelChangeEvent>> = _channelChange

    /** The handler of the content loading's failures, as PlayerExceptionHandler names it. */
    @JvmField
    val getPlayPauseIconResId: CoroutineExceptionHandler = contentExceptionHandler

    /** The content manager, as the next-content function names it. */
    fun getChannelContentManager(): ChannelContentManager? = getChannelManager()

    /** The live-stream helper, whose live dates the player's init collects (initPlayer). */
    val playerState: StreamsFinishHelper
        get() = streamsFinishHelper

    /** The streaming platform's keep-alive and teardown requests (app.usecase.platform). */
    val streamingPlatform by lazy { StreamingPlatformUseCase(platformDataSource, dispatcherProvider) }

    /**
     * While a stream of the BPK origin plays with the keep-alive feature on, the platform is told
     * it still plays (keepaliveJob); stopping the playback cancels it (playbackJob).
     */
    fun startKeepalive() {
        // The checks run before the old job is cancelled. When they fail, a keep-alive that is
        // already running keeps running.
        val keepAliveEnabled = (keepAliveChecker.settingsRepository as SettingsRepository).isFeatureEnabled(KeyType.KEEP_ALIVE)
        val source = streamingSource.value
        if (!keepAliveEnabled || source == null || !source.isBpkOrigin()) return
        playbackJob?.cancel()
        // Each call replaces the previous keep-alive, so at most one runs from here.
        playbackJob = viewModelScope.launch(exceptionHandler) {
            keepaliveJob(this@PlayerActivityViewModel, this)
        }
    }

    /** The clickable last clicked on this screen (openClickable); openPlayerFromClickable opens it again. */
    var clickedClickable: ClickableModel? = null

    /**
     * Opens the player on the clickable last clicked (clickedClickable) as openClickable does, with
     * autoplay as asked; nothing without one.
     */
    fun openPlayerFromClickable(context: Context, autoplay: Boolean = true) {
        // Unlike openClickable, an item that is not a ContentUiModel is dropped without a log.
        val clickable = clickedClickable ?: return
        val item = clickable.item as? ContentUiModel ?: return
        // Launched because the progress check suspends; the same container rules as openClickable
        // apply.
        viewModelScope.launch(exceptionHandler) {
            if (item.type !in listOf("Playlist", "Season", "Series")) {
                resetContentProgressIfNecessary(item.id)
                openPlayer(item.id, item.type, clickable.playlistId, autoplay)
                return@launch
            }
            val content = playableContentFinder.findContent(item.id) ?: return@launch
            resetContentProgressIfNecessary(content.id)
            openPlayer(content.id, content.type, clickable.playlistId, autoplay)
        }
    }

    /** The access check of the content playing, as the DRM error handling (DrmErrorHandler) names it. */
    val accessChecker = PlayingContentAccessCheck()

    /**
     * Reads the outer view model's current content each time it runs.
     */
    inner class PlayingContentAccessCheck {
        /**
         * Checks the rights of the content playing again (after the user's access data was
         * fetched anew); a restriction is posted as an access error, as checkAccessAndRun does.
         * Nothing without content.
         */
        suspend fun checkAccessRights() {
            val content = getCurrentContent() ?: return
            // The empty action means the only effect is the error posted when the rights are
            // restricted.
            checkAccessAndRun(content.accessRights, content.id, content.type) {}
        }
    }
}
