/*
 * Runs one TV input session. On each tune it reads the channel's numeric id from the TV provider,
 * replaces the per-channel content manager and calls playChannel. playChannel fetches the stream
 * source, checks its restriction, rebuilds the PlayerController and opens the stream through
 * PreparePlayerCoroutine in a second job. Surface and volume from the TV framework are cached in
 * fields so a player built later starts with them, and the channel id and URI live in the
 * companion.
 */
package app.tvinput

import android.content.Context
import android.content.res.ColorStateList
import android.media.tv.TvContract
import android.media.tv.TvInputManager
import android.media.tv.TvInputService
import android.media.tv.TvTrackInfo
import android.net.Uri
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import api.ApiClientProvider
import app.content2.ContentRepository
import app.content2.DeviceSerialProvider
import app.content2.DrmRepository
import app.content2.ProfileRepository
import app.contentmanager.ChannelContentManager
import app.contentmanager.TvChannelContentManager
import app.device.info.ArchiveChecker
import app.epg.recording.RecordingFilter
import app.epg2.GetCurrentChannelProgramListUseCase as EpgHelper
import app.epg2.GetNowInOtherChannelsListUseCase as RestrictionMessages
import app.helper.ToastHelper
import app.helper.createRestriction
import app.playback.DispatcherProvider
import app.playback.LoggingExceptionHandler
import app.repository.ChannelNavigator
import app.repository.ProgramLocalRepository
import app.repository.ReconnectManager
import app.restriction.RestrictionChecker
import app.tracker.PlaybackTimeTracker
import app.tv.util.TvHelpers
import app.ui.presenter.CardPresenterSelector
import app.usecase.GetCachedChannelUseCase
import com.branovex.android.player.PlayerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import lv.lmt.straume.R
import lv.lmt.straume.StraumeApplication
import app.player.PlayerController
import domain.CoroutineErrorHandler
import profile.PlaybackTimeReporterApi
import profile.ProfileRecordApi
import profile.ProfileWatchReporterApi
import usecase.favoritechannels.FavoriteChannelListTitleUseCase

class SimpleSessionImpl(
    val context: Context,
    val apiClientProvider: ApiClientProvider,
    val programLocalRepository: ProgramLocalRepository,
    @JvmField val drmRepository: DrmRepository,
    val playbackTimeTracker: PlaybackTimeTracker,
    val contentRepository: ContentRepository,
    val channelNavigator: ChannelNavigator,
    val messagePresenter: ToastHelper,
    val restrictionMessages: RestrictionMessages,
    val epgHelper: EpgHelper,
    val serialNumberRepository: DeviceSerialProvider,
    val profileRepository: ProfileRepository,
    val favoriteChannelListTitleUseCase: FavoriteChannelListTitleUseCase,
    val getCachedChannelUseCase: GetCachedChannelUseCase,
    val recordingFilter: RecordingFilter,
    val programHelper: ArchiveChecker,
    val playbackTimeReporterApi: PlaybackTimeReporterApi,
    val profileWatchReporterApi: ProfileWatchReporterApi,
    val profileRecordApi: ProfileRecordApi,
    val cardPresenterSelector: CardPresenterSelector,
    val dispatcherProvider: DispatcherProvider
) : TvInputService.Session(context) {

    /**
     * Replaced on each tune with a valid id, after the old one is stopped; PreparePlayerCoroutine
     * checks it when building DRM params.
     */
    var channelContentManager: ChannelContentManager? = null
    @JvmField var playerController: PlayerController? = null
    var surface: Surface? = null
    @JvmField var currentStreamUrl: String? = null
    /**
     * Each job is cancelled before it is replaced, on every tune and on release, so an older start
     * is stopped before a new one begins.
     */
    var playChannelJob: Job? = null
    var drmConfigJob: Job? = null
    /**
     * Passed to the player as its initial bitrate; it must stay above 0 or the require in prepare
     * fails.
     */
    @JvmField var maxInitialBitrate: Long = 1
    @JvmField var playing: Boolean = false

    /** The stream volume the TV app asked for; a new player starts with it. */
    @JvmField var volume: Float = 1f
    /**
     * Receives playback retries for failures in playChannel; onRelease resets its count and
     * disposes any pending retry.
     */
    @JvmField val reconnectManager = ReconnectManager(context)

    /**
     * Shown while tuning: a full-width indeterminate progress bar in the accent color, centred
     * vertically.
     */
    override fun onCreateOverlayView(): View? {
        val frameLayout = FrameLayout(context)
        val progressBar = ProgressBar(frameLayout.context).apply {
            indeterminateTintList = context.getColor(R.color.accent)
                .let { ColorStateList.valueOf(it) }
        }
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        lp.gravity = Gravity.CENTER_VERTICAL
        frameLayout.addView(progressBar, lp)

        return frameLayout
    }

    override fun onTune(channelUri: Uri): Boolean {


        Timber.d("onTune")
        setOverlayViewEnabled(true)
        // Cancels the previous channel's start and preparation before this tune begins its own.
        this.playChannelJob?.cancel()
        this.drmConfigJob?.cancel()

        currentStreamUrl = null

        Timber.d("did schedule notify task")
        // Retuned is reported only when a channel was tuned before; the URI sits in the companion,
        // so a channel tuned by another session also counts.
        if (currentChannelUri != null) {
            notifyChannelRetuned(channelUri)
        }

        notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_TUNING)

        Timber.d("did notify available")

        currentChannelUri = channelUri

        playerController?.let {
            it.reset()

            Timber.d("player stopped")
        }

        // The channel id is read as an int from the internal provider data column; a missing row
        // or null cursor gives -1, and use closes the cursor. Example: a row holding 42 sets
        // currentChannelId to 42 and plays channel 42.
        context.contentResolver.query(channelUri, arrayOf(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA), null, null, null)
            .use {
                if (it?.moveToFirst() == true) {
                    currentChannelId = it.getInt(0)
                } else {
                    currentChannelId = -1
                }
            }

        Timber.d("got channel id")

        Timber.d("did set channel Uri and Id (%s, %d)", channelUri, currentChannelId)

        // With an id of -1 the old content manager is kept and nothing starts, yet onTune still
        // returns true.
        if (currentChannelId >= 0) {
            channelContentManager?.let {
                it.stop()
                StraumeApplication.log(it)
            }
            channelContentManager = TvChannelContentManager(
                programLocalRepository,
                profileRepository,
                cardPresenterSelector,
                playbackTimeTracker,
                contentRepository,
                channelNavigator,
                restrictionMessages,
                epgHelper,
                favoriteChannelListTitleUseCase,
                getCachedChannelUseCase,
                recordingFilter,
                programHelper,
                playbackTimeReporterApi,
                profileWatchReporterApi,
                profileRecordApi,
                dispatcherProvider
            )
            playChannel(currentChannelId)
        }

        return true
    }

    fun playChannel(id: Int) {


        // Cancelled here too, so a direct call, not only one from onTune, replaces any running
        // start.
        playChannelJob?.cancel(null)
        val coroutineScope =
            TvHelpers.createScope(dispatcherProvider.defaultDispatcher().plus(CoroutineErrorHandler("Error playing channel") {
                reconnectManager.scheduleRetry(PlaybackErrorHandler(this, it))
            }))
        this.playChannelJob = coroutineScope.launch {

            val data = apiClientProvider.getContentApiClient()
                .getStreamingSource(channelId = id, refresh = true).data
            Timber.d("got video Url object %s", data)
            if (RestrictionChecker.isAllowed(data.restriction)) {
                playing = false
                val parsedUrl = Uri.parse(data.source)
                val hasDrm = data.hasDrm
                val drmKey = data.drmKey

                playerController?.let {
                    it.setSurface(null)
                    it.reset()
                    it.destroy()
                    StraumeApplication.log(it)
                }
                // Surface and volume come from the cached fields, since onSetSurface and
                // onSetStreamVolume may run before this player exists; the PlayerView is built
                // only to attach the controller.
                playerController = PlayerController(context).apply {
                    PlayerView(context, null, 0).setPlayerController(this)
                    setSurface(this@SimpleSessionImpl.surface)
                    setVolume(this@SimpleSessionImpl.volume)
                    playerListeners.errorListeners.add(PlaybackEventListener(this@SimpleSessionImpl))
                }

                playerController?.playerListeners?.sourceListeners?.add(VideoFormatListener(this@SimpleSessionImpl))

                drmConfigJob?.cancel(null)
                // Preparation runs in its own scope whose error handler gets only a message, with
                // no retry callback like the playback scope has.
                drmConfigJob = TvHelpers.createScope(
                    dispatcherProvider.defaultDispatcher()
                        .plus(CoroutineErrorHandler("Error getting drmTodayConfiguration"))
                )
                    .launch {
                        PreparePlayerCoroutine(hasDrm, this@SimpleSessionImpl, drmKey, parsedUrl)
                            .prepare(this)
                    }

            } else {
                // Restricted content shows a red toast with the restriction's message and builds
                // no player.
                messagePresenter.showToast(
                    context,
                    createRestriction(data.restriction).getMessage(context),
                    R.color.red
                )
            }

            // Content is reported as allowed only after a fixed 10 second wait
            delay(10000)
            // Both branches reach this wait before the scope is cancelled and content is reported
            // allowed.
            TvHelpers.cancelScope(this)
            notifyContentAllowed()
        }
    }

    override fun onSelectTrack(type: Int, trackId: String?): Boolean {

        Timber.d("onSelectTrack(%d,%s)", type, trackId)
        // Only audio tracks are handled; other types return false without notifying.
        if (type != TvTrackInfo.TYPE_AUDIO) return false
        val tracks = playerController?.audioTracks
        // Track ids are matched as strings, e.g. trackId "2" matches a player track whose id is 2.
        val playerTrack = tracks?.firstOrNull {
            trackId == it.trackId.toString()
        }
        val overrideTrack = playerController?.adaptationOverride
        if (playerTrack == null) return false
        // Choosing the track that is already overridden returns false and sends no notification.
        if (overrideTrack != null && overrideTrack.trackId == playerTrack.trackId) return false
        playerController?.setAdaptationOverride(playerTrack)
        notifyTrackSelected(type, trackId)
        return true
    }


    override fun onSetCaptionEnabled(enabled: Boolean) {
    }

    /**
     * Cached so the next player built in playChannel gets it; a null surface is passed on and
     * cached as well.
     */
    override fun onSetSurface(surface: Surface?): Boolean {
        Timber.d("onSetSurface %s", surface)
        playerController?.setSurface(surface)
        this.surface = surface
        return true
    }

    override fun onSetStreamVolume(volume: Float) {
        this.volume = volume
        playerController?.setVolume(volume)
    }

    /**
     * Tears down the player the same way playChannel does, stops the content manager, clears retry
     * state and cancels both jobs.
     */
    override fun onRelease() {
        Timber.d("onRelease")
        playerController?.let {
            it.setSurface(null)
            it.reset()
            it.destroy()
            StraumeApplication.log(it)
        }
        this.playerController = null
        playing = false
        currentStreamUrl = null
        channelContentManager?.let {
            it.stop()
            StraumeApplication.log(it)
        }
        reconnectManager.retryCount = 0
        TvHelpers.disposeIfActive(reconnectManager.retryDisposable)
        Timber.d("Retry Manager cancelled")

        playChannelJob?.cancel(null)
        drmConfigJob?.cancel(null)
    }

    companion object {
        /**
         * Shared by every session through the companion; set on each tune and checked there to
         * decide whether to report a retune.
         */
        var currentChannelUri: Uri? = null

        @JvmField
        var currentChannelId: Int = 0
    }
}
