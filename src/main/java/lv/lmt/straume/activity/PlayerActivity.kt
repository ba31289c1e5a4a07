package lv.lmt.straume.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.core.os.bundleOf
import app.dialog.InactivityWarningDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.activity.BaseActivity
import app.activity.BitrateTracker
import app.activity.FinishObserver
import app.activity.IntentExtrasObserver
import app.activity.SourceRestrictionObserver
import app.activity.TutorialObserver
import app.activity.TvChannelObserver
import app.databinding.PlayerScreenBindingBase
import app.dialog.UpNextDialog
import app.helper.KeyHandler
import app.player.DisplayInfo
import app.player.PlayerController
import app.player.PlayerEventListener2
import com.branovex.android.PlayerSDK
import com.branovex.android.player.PlayerView
import domain.CoroutineErrorHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.content.NextContent
import lv.lmt.straume.viewmodel.BaseActivityViewModel
import lv.lmt.straume.common.model.PlayerContentData
import lv.lmt.straume.model.ClickableModel
import lv.lmt.straume.fragment.EPGPanelFragment
import lv.lmt.straume.fragment.PlayerControlFragment
import lv.lmt.straume.fragment.channelpanel.ChannelPanelFragment
import lv.lmt.straume.viewmodel.PlayerActivityViewModel
import player.PlayerError
import playererror.PlayerException
import app.launch.HideTimer

/**
 * The player screen: plays the content its intent names (CONTENT_ID_EXTRA, CONTENT_TYPE_EXTRA,
 * PLAYLIST_ID_EXTRA) in the player view, and hosts the player controls, the channel panel and the
 * EPG panel over it. The content is loaded by PlayerActivityViewModel's content manager, and
 * played by a PlayerController.
 */
class PlayerActivity : BaseActivity() {

    companion object {
        const val CONTENT_ID_EXTRA = "CONTENT_ID_EXTRA"
        const val CONTENT_TYPE_EXTRA = "CONTENT_TYPE_EXTRA"
        const val PLAYLIST_ID_EXTRA = "PLAYLIST_ID_EXTRA"
        const val PAGE_ID_EXTRA = "PAGE_ID_EXTRA"
        const val PAGE_SLUG_EXTRA = "PAGE_SLUG_EXTRA"
        const val IS_FROM_LAUNCHER = "IS_FROM_LAUNCHER"
        const val STOP_AFTER_TRAILER_EXTRA = "STOP_AFTER_TRAILER_EXTRA"
        const val AUTOPLAY_EXTRA = "AUTOPLAY_EXTRA"

        /**
         * The key the streaming setup reads whether to start playing by: the autoplay flag the view
         * model's openPlayer puts (a missing one starts playing).
         */
        const val IS_PAUSED_EXTRA = AUTOPLAY_EXTRA

        // The same keys under the names other callers use.
        const val INTENT_CONTENT_ID = CONTENT_ID_EXTRA
        const val INTENT_CONTENT_TYPE = CONTENT_TYPE_EXTRA
        const val INTENT_PLAYLIST_ID = PLAYLIST_ID_EXTRA
        const val INTENT_PAGE_ID = PAGE_ID_EXTRA
        const val EXTRA_CONTENT_ID = CONTENT_ID_EXTRA
        const val EXTRA_CONTENT_TYPE = CONTENT_TYPE_EXTRA
        const val EXTRA_PLAYLIST_ID = PLAYLIST_ID_EXTRA
        const val EXTRA_AUTOPLAY = AUTOPLAY_EXTRA

        /** How long a panel stays open without the user touching it. */
        const val PANEL_HIDE_DELAY_MILLIS = 10000L

        /** How often the playback progress is handed to the content manager. */
        const val PROGRESS_INTERVAL_MILLIS = 1000L

        /** Removes the up-next dialog, if one is shown. */
        @JvmStatic
        fun dismissUpNextDialog(activity: PlayerActivity) {
            val dialog = activity.upNextDialog ?: return
            activity.activePanels.remove(dialog)
            activity.upNextDialog = null
            activity.supportFragmentManager.beginTransaction().remove(dialog).commit()
        }
    }

    /**
     * What the player's key handling (KeyHandler) reads of the screen: which layer is shown (the
     * controls, a dialog, the left or the right side panel), whether the right panel is locked
     * open, and whether the side panels may be opened at all.
     */
    abstract class PlayerActivityState : KeyHandler.PlayerState {
        @JvmField var controlsVisible = false
        @JvmField var dialogVisible = false
        @JvmField var leftPanelVisible = false
        @JvmField var rightPanelVisible = false
        @JvmField var rightPanelLocked = false
        @JvmField var sidePanelsEnabled = false
    }

    /**
     * What the player's key handling (KeyHandler) does on the screen: shows and hides its layers,
     * opens the search, sends a playback command (1 play, 3 play/pause, 8/9 rewind start/stop,
     * 10/11 fast forward start/stop) and hands other keys to the controls (true when they used
     * it). With exitOnBack set, back leaves the screen while the controls are shown.
     */
    abstract class PlayerActivityControls : KeyHandler.Controls {
        @JvmField var exitOnBack = false

        abstract fun openSearch()
        abstract fun showControls()
        abstract fun hideControls()
        abstract fun showLeftPanel()
        abstract fun hideLeftPanel()
        abstract fun showRightPanel()
        abstract fun hideRightPanel()
        abstract fun hideDialog()
        abstract fun sendCommand(command: Int)
        abstract fun dispatchKey(event: KeyEvent): Boolean
    }

    val playerViewModel: PlayerActivityViewModel by viewModels()
    lateinit var playerController: PlayerController
    lateinit var playerView: PlayerView
    lateinit var controlFragment: PlayerControlFragment
    lateinit var channelPanelFragment: ChannelPanelFragment
    lateinit var epgPanelFragment: EPGPanelFragment
    lateinit var binding: PlayerScreenBindingBase
    @JvmField var controlsHideTimer: HideTimer? = null
    @JvmField var channelHideTimer: HideTimer? = null
    @JvmField var epgHideTimer: HideTimer? = null
    /** Hides the channel switcher's text a while after it was last changed. */
    @JvmField var inactivityTimer: HideTimer? = null
    private var progressJob: Job? = null
    private var playbackReleased = false

    /** Where the streaming setup last started playback, in seconds. */
    var lastPosition: Long = 0L

    /** The up-next dialog shown over the end of the content, and the panels open over the player. */
    @JvmField var upNextDialog: UpNextDialog? = null
    @JvmField val activePanels: MutableList<Fragment?> = ArrayList()
    /** Seconds left of the content when the up-next dialog appeared, and the window it may appear in. */
    @JvmField var autoplayCountdown: Long = 0L
    @JvmField var autoplayWindowSeconds: Int = 0

    /** The screen's own view model (errors to show, clicks), as the player's observers name it. */
    val baseViewModel2: BaseActivityViewModel
        get() = baseViewModel

    /** Whether a trailer ends the screen instead of moving on to other content. */
    private val stopAfterTrailer: Boolean
        get() = intent.getBooleanExtra(STOP_AFTER_TRAILER_EXTRA, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player)
        playerView = binding.playerView
        // The player SDK starts once (native libraries, then its licence check); the controller
        // waits for it before playing and reports its failure as a player error.
        PlayerSDK.init(applicationContext)
        playerController = PlayerController(this)
        playerView.setPlayerController(playerController)
        playerController.playerListeners.errorListeners.add(PlaybackListener())
        // Each measured bitrate is kept, and the next stream's setup starts its estimate from it.
        playerController.playerListeners.sourceListeners.add(BitrateTracker(this))
        playerViewModel.playerController = playerController

        val root = findViewById<ViewGroup>(R.id.player_view).parent as ViewGroup
        controlFragment = addPanel(root, PlayerControlFragment())
        channelPanelFragment = addPanel(root, ChannelPanelFragment())
        epgPanelFragment = addPanel(root, EPGPanelFragment())
        controlsHideTimer = HideTimer(lifecycleScope, PANEL_HIDE_DELAY_MILLIS) { playerViewModel.showControls(false) }
        channelHideTimer = HideTimer(lifecycleScope, PANEL_HIDE_DELAY_MILLIS) {
            setPanelVisible(channelPanelFragment, false)
        }
        epgHideTimer = HideTimer(lifecycleScope, PANEL_HIDE_DELAY_MILLIS) { setPanelVisible(epgPanelFragment, false) }
        inactivityTimer = HideTimer(lifecycleScope, PANEL_HIDE_DELAY_MILLIS) { binding.subtitleText.text = "" }

        observeViewModel()
        loadContent(intent.extras)
    }

    /** A panel fragment in its own container over the player view, hidden until it is asked for. */
    private fun <T : Fragment> addPanel(root: ViewGroup, fragment: T): T {
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        root.addView(
            container,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        return fragment
    }

    private fun observeViewModel() {
        val vm = playerViewModel
        // A source without a restriction is opened (SetupStreamingCoroutine); a restricted one is
        // shown as an error.
        vm.streamingSource.observe(this, SourceRestrictionObserver<Any>(this))
        vm.errorsLive.observe(this) { shot -> shot.consume()?.let { handleError(this, it) } }
        vm.closePlayerLiveData.observe(this, FinishObserver<Any>(this))
        vm.openPlayerEvent.observe(this, IntentExtrasObserver(this))
        // On a TV channel the side panels' tutorial is shown, once in its repeat interval.
        vm.tvChannel.observe(this, TvChannelObserver(this))
        vm.showTutorial.observe(this, TutorialObserver(this))
        vm.upcomingContentEvent.observe(this) { shot ->
            val next = shot.consume() ?: return@observe
            val content = next.content ?: return@observe
            if (stopAfterTrailer) {
                finish()
                return@observe
            }
            playNextContent(next)
        }
        vm.channelChange.observe(this) { shot -> shot.consume()?.let { it.onAccept(it.nextChannel) } }
        vm.liveEnded.observe(this) { shot -> if (shot.consume() == true) vm.processPause(this) }
        vm.showChannelListLiveData.observe(this) { shot ->
            shot.consume()?.let { setPanelVisible(channelPanelFragment, it) }
        }
        // The controls fragment shows and hides itself from the same events (visibilityLiveData);
        // here only the hide timer follows them.
        vm.showControlsLiveData.observe(this) { shot ->
            if (shot.value == true) controlsHideTimer?.restart() else controlsHideTimer?.cancel()
        }
        vm.showOverlayEvent.observe(this) { shot ->
            if (shot.consume() == false) {
                vm.showControls(false)
                setPanelVisible(epgPanelFragment, false)
            }
        }
        vm.stopPlaybackIfActive.observe(this) { shot -> if (shot.consume() == true) vm.stopPlayback() }
        // A card picked in the controls' rows is played (a series or playlist from its next item).
        vm.openContentLiveData.observe(this) { shot ->
            shot.consume()?.let { item ->
                lifecycleScope.launch(CoroutineErrorHandler("Error opening content") { handleError(this@PlayerActivity, it) }) {
                    vm.openClickable(ClickableModel(item, intent.getStringExtra(PAGE_ID_EXTRA)))
                }
            }
        }
        // After a while without input the "still watching?" countdown is shown; when it runs out
        // unanswered, playback stops and the player closes.
        vm.inactivityDialog.observe(this) { shot ->
            shot.consume()?.let { seconds ->
                InactivityWarningDialog().apply {
                    arguments = bundleOf("countdownLengthSeconds" to seconds)
                }.show(supportFragmentManager, null)
            }
        }
        // A programme clicked in the guide panel: a coming one's record dialog shows, and a past
        // one (its archive) plays here, as the bundle names it.
        getProgramClickViewModel().dialogEvents.observe(this) { shot ->
            shot.consume()?.let { recordPopup ->
                if (!isDestroyed && !supportFragmentManager.isStateSaved) {
                    supportFragmentManager.beginTransaction().add(0, recordPopup, null).commit()
                }
            }
        }
        getProgramClickViewModel().playerEvents.observe(this, IntentExtrasObserver(this))
        vm.showFullscreenLiveData.observe(this) { shot ->
            if (shot.consume() == true) {
                vm.stopPlayback()
                finish()
            }
        }
    }

    /** Plays the content the intent names (its extras may have been replaced by the next content's). */
    fun loadContentFromIntent() = loadContent(intent.extras)

    /** Plays the content the extras name; without a content id the screen closes. */
    private fun loadContent(extras: Bundle?) {
        val contentId = extras?.get(CONTENT_ID_EXTRA) as? Int
        val contentType = extras?.get(CONTENT_TYPE_EXTRA) as? String
        if (contentId == null || contentType == null) {
            finish()
            return
        }
        val playlistId = extras.get(PLAYLIST_ID_EXTRA) as? Int
        playerViewModel.postContentData(this, PlayerContentData(contentId, contentType, playlistId))
    }

    /**
     * The stream was handed to the player (SetupStreamingCoroutine): the content manager starts
     * tracking it, the start of watching is reported, the platform is kept told that the stream
     * plays, and the progress is handed on from now on.
     */
    fun onStreamOpened() {
        playerViewModel.getChannelManager()?.play()
        playerViewModel.sendStartWatchingContent()
        playerViewModel.startKeepalive()
        startProgressUpdates()
    }

    /** A failure of the streaming setup, handled as the screen's errors are. */
    fun handleException(throwable: Throwable) = handleError(this, throwable)

    /** Plays the next content in this screen. */
    fun playNextContent(next: NextContent) {
        dismissUpNextDialog(this)
        val content = next.content ?: return
        playerViewModel.openPlayer(content.id, content.type, next.playlistId, next.shouldPlayAutomatically)
    }

    /** Stops playback and lets the player go; the screen is closing. */
    fun releasePlayback() {
        if (playbackReleased || !::playerController.isInitialized) return
        playbackReleased = true
        progressJob?.cancel()
        playerViewModel.stopPlayback()
        playerView.setPlayerController(null)
        playerController.release()
    }

    /** Hands the position, the buffered position and the duration to the content manager. */
    private fun startProgressUpdates() {
        progressJob?.cancel()
        progressJob = lifecycleScope.launch {
            while (isActive) {
                val duration = playerController.duration
                val buffered = playerController.player?.bufferedPosition ?: 0L
                playerViewModel.getChannelManager()?.updateProgress(
                    playerController.currentPosition,
                    buffered,
                    if (duration > 0L) duration else 0L,
                )
                delay(PROGRESS_INTERVAL_MILLIS)
            }
        }
    }

    /** Shows or hides one of the side panels; an open panel hides itself after a while. */
    fun setPanelVisible(panel: Fragment, visible: Boolean) {
        when (panel) {
            is ChannelPanelFragment -> {
                panel.setPanelVisible(visible)
                if (visible) channelHideTimer?.restart() else channelHideTimer?.cancel()
            }
            is EPGPanelFragment -> {
                panel.setPanelVisible(visible)
                if (visible) epgHideTimer?.restart() else epgHideTimer?.cancel()
            }
        }
    }

    override fun getLoadingHost(): PlayerActivityViewModel = playerViewModel

    /** After an error, the content of the intent is loaded again. */
    override fun getRetryAction(): (() -> Unit)? = { loadContent(intent.extras) }

    override fun onUserInteraction() {
        super.onUserInteraction()
        playerViewModel.onUserInteraction()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && !channelPanelFragment.isPanelVisible() &&
            !controlFragment.isPanelVisible()
        ) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    playerViewModel.showControls(true)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> if (playerViewModel.isTvChannel()) {
                    playerViewModel.showChannelList(true)
                    return true
                }
                // The guide panel: the playing channel's programmes, a week back and forward.
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_GUIDE -> if (playerViewModel.isTvChannel()) {
                    setPanelVisible(epgPanelFragment, true)
                    return true
                }
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                    playerViewModel.processPause(this)
                    return true
                }
                KeyEvent.KEYCODE_MEDIA_PLAY -> {
                    playerController.play()
                    playerViewModel.getChannelManager()?.onPlaybackResumed()
                    return true
                }
            }
            if (playerViewModel.getChannelManager()?.onKeyEvent(event) == true) return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onStart() {
        super.onStart()
        if (progressJob != null && !playbackReleased) startProgressUpdates()
    }

    override fun onStop() {
        super.onStop()
        progressJob?.cancel()
        playerViewModel.pausePlayback()
    }

    override fun onDestroy() {
        progressJob?.cancel()
        controlsHideTimer?.cancel()
        channelHideTimer?.cancel()
        epgHideTimer?.cancel()
        inactivityTimer?.cancel()
        releasePlayback()
        super.onDestroy()
    }

    /**
     * The player's events the screen acts on: a failure is retried, and the play/pause state is
     * passed on to the content manager's tracking.
     */
    private inner class PlaybackListener : PlayerEventListener2 {
        override fun onBuffer(nframes: Long, ms: Long) {}

        override fun onDuration(i: Long) {}

        override fun onError(e: PlayerError) {
            if (e.severity >= 2) onFatalError(e)
        }

        override fun onFatalError(error: PlayerError) {
            playerViewModel.runRetry(PlayerException(error.code, error.message, error))
        }

        override fun onPause() {
            playerViewModel.getChannelManager()?.onPlaybackPaused()
        }

        override fun onResume() {
            playerViewModel.getChannelManager()?.onPlaybackResumed()
        }

        override fun onPosition(nframes: Long) {}

        override fun onSeek(nframes: Long) {}

        override fun onState(state: PlayerController.PlayerState) {
            playerViewModel.updateControl(this@PlayerActivity)
        }

        override fun onStart() {
            playerViewModel.getChannelManager()?.onPlaybackResumed()
        }

        override fun onStop() {
            playerViewModel.getChannelManager()?.onPlaybackPaused()
        }

        override fun onVolume(v: Float) {}

        override fun onTrackChanged(trackInfo: DisplayInfo, selecting: Boolean) {}

        override fun onVideoSize(width: Int, height: Int, pixelWidthHeightRatio: Float) {}
    }
}
