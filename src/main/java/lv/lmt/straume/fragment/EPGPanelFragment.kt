/*
 * Shows a horizontally scrolling side panel with a TV channel's programme guide, one ChannelDay
 * per calendar day from a week before today to a week after, and slides and fades it in and out.
 * When the activity-scoped player view model reports a channel, the header is filled and
 * refreshChannelDays runs fetchChannelDays on an IO coroutine. It then hands the days to
 * epgAdapter on the main dispatcher and scrolls to the day holding the current programme.
 * Background sync work, recording websocket events and expiring click state also refresh the
 * adapter, but reloads that don't scroll are applied only while the panel is fully transparent.
 * Each coroutine job is kept in a field, so a new request can cancel the previous one, and onStop
 * cancels four of them.
 */
package lv.lmt.straume.fragment

import app.ui2.EpgAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.device.info.ArchiveChecker
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PosterListBindingBase
import app.viewmodel.coroutines.UnlockStateProvider
import app.epg.EpgTimeHelper
import app.epg.EpgEventSubscriber
import app.image.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.playback.LoggingExceptionHandler
import app.playback.io
import app.playback.main
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.EpgRecordDataChanged
import lv.lmt.straume.common.api.model.WebSocketUiEvent
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.model.ChannelDay
import lv.lmt.straume.model.EPGCardItem
import lv.lmt.straume.viewmodel.PlayerActivityViewModel
import org.joda.time.DateTime
import app.epg.recording.IsProgramRecordedUseCase
import app.epg.recording.ProgramFilter
import app.epg.recording.RecordingFilter
import app.repository.ProgramLocalRepository
import app.content2.TvSubscriptionRepository
import timber.log.Timber
import app.ui.EpgNotifyRunnable
import app.ui.EpgPanelHiltFragment
import app.ui.EpgScrollListener
import app.ui.getCurrentEpgItem
import app.usecase.GetCachedChannelUseCase

@AndroidEntryPoint
class EPGPanelFragment : EpgPanelHiltFragment() {

    @Inject
    lateinit var playbackHelper: TvSubscriptionRepository

    /** The injected subscription repository (playbackHelper), under the name the click code reads. */
    val tvSubscriptionRepository: TvSubscriptionRepository
        get() = playbackHelper

    @Inject
    lateinit var getCachedChannelUseCase: GetCachedChannelUseCase

    @Inject
    lateinit var programRepository: ProgramLocalRepository

    @Inject
    lateinit var programHelper: ArchiveChecker

    @Inject
    lateinit var willRecordSeriesUseCase: RecordingFilter

    @Inject
    lateinit var canRecordProgramUseCase: ProgramFilter

    @Inject
    lateinit var willRecordProgramUseCase: ProgramFilter

    @Inject
    lateinit var isProgramRecordedUseCase: IsProgramRecordedUseCase

    /**
     * Built on first access, which happens in onStart or setPanelVisible, after Hilt has filled
     * the injected fields it reads.
     */
    val epgAdapter by lazy {
        EpgAdapter(
            getCachedChannelUseCase,
            canRecordProgramUseCase,
            willRecordProgramUseCase,
            isProgramRecordedUseCase,
            willRecordSeriesUseCase,
            programHelper,
            @Suppress("UNCHECKED_CAST")
            (EpgEventSubscriber(this, 1) as io.reactivex.functions.Consumer<EPGCardItem>)
        )
    }

    lateinit var binding: PosterListBindingBase
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Stays -1 until a scrolling load finishes, then holds the adapter position of the current
     * day; setPanelVisible's refocus timer scrolls back to it.
     */
    var scrollDayPosition = -1
    var currentChannel: TvChannel? = null
    /**
     * Holds the 10-second delayed refresh started while the sync worker runs, so each new RUNNING
     * update restarts the wait instead of stacking refreshes.
     */
    var adapterRefreshJob: Job? = null
    var focusTimerJob: Job? = null
    var pendingJob: Job? = null

    // set once the channel days have been loaded and scrolled to
    var needsChannelDaysRefresh = false
    /**
     * The load currently in flight; refreshChannelDays reads isActive to decide whether a
     * non-scrolling request may replace it.
     */
    var channelDaysJob: Job? = null

    /** The latest programme click's work (EpgEventSubscriber cancels it on the next click). */
    @JvmField
    var programClickJob: Job? = null

    /**
     * Scoped to the activity's ViewModelStore, so this fragment shares the same
     * PlayerActivityViewModel instance as the activity.
     */
    private val playerViewModelLazy = createViewModelLazy(
        PlayerActivityViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override val loadingController: PlayerActivityViewModel
        get() = playerViewModelLazy.value

    /**
     * Judged by alpha, so a panel that is partway through fading out still counts as visible until
     * alpha reaches exactly 0.
     */
    val isPanelVisible: Boolean
        get() = binding.root.alpha > 0f

    /**
     * Null until the first setPanelVisible call, then the last requested state; during the 700 ms
     * animation alpha still lags behind the request.
     */
    private var panelVisibleTarget: Boolean? = null

    fun setPanelVisible(visible: Boolean) {
        // Compares with the pending target rather than the current alpha, so a second close issued
        // while the panel is still fading out returns here instead of restarting the animations
        // and the timer.
        if ((panelVisibleTarget ?: isPanelVisible) == visible) {
            return
        }
        panelVisibleTarget = visible

        if (visible) {
            Timber.d("Opening EPG side panel")
            binding.root.visibility = View.VISIBLE
            // Auto-focus stays off while the panel is open, and any pending refocus timer is
            // dropped so it can't move the list under the user.
            epgAdapter.autoFocus = false
            focusTimerJob?.cancel()
        } else {
            Timber.d("Closing EPG side panel")
            focusTimerJob?.cancel()
            // refocus the initial program a while after the panel has been closed
            focusTimerJob = CoroutineScope(dispatcherProvider.io + LoggingExceptionHandler("Error running focus timer job")).launch {
                delay(15000)
                // If the job is cancelled as the delay ends, this stops it before autoFocus is
                // set.
                ensureActive()
                Timber.d("Focusing initial program!")
                epgAdapter.autoFocus = true
                launch(dispatcherProvider.main) {
                    linearLayoutManager.scrollToPosition(scrollDayPosition)
                    epgAdapter.notifyDataSetChanged()
                }
            }
        }

        // The fade and the slide both last 700 ms; only the slide gets an end action, which
        // receives the requested visibility and the root view.
        binding.root.animate()
            .alpha(if (visible) 1f else 0f)
            .setDuration(700)
            .start()

        // Hiding shifts the panel left by its full width, so a 400 px wide panel ends at
        // translationX -400.
        binding.root.animate()
            .translationX(if (visible) 0f else -binding.root.width.toFloat())
            .setDuration(700)
            .withEndAction(EpgNotifyRunnable(visible, this, binding.root))
            .start()

        // When hidden, descendants are blocked from focus so key navigation can't land on the
        // invisible list; showing it requests focus on the root, which then passes focus to a
        // child.
        with(binding.root) {
            isFocusable = visible
            (this as RelativeLayout).descendantFocusability = if (visible) {
                ViewGroup.FOCUS_AFTER_DESCENDANTS
            } else {
                ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }

            if (visible) {
                requestFocus()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_epg_panel,
            container,
            false
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start; the decoration count check keeps restarts from adding another
        // spacing decoration, and clearing scroll listeners first leaves exactly one
        // EpgScrollListener.
        linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacingItemDecoration(20))
            }
            adapter = epgAdapter
            clearOnScrollListeners()
            addOnScrollListener(EpgScrollListener(this@EPGPanelFragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val workManager = WorkManager.getInstance(requireContext())

        // Only the first WorkInfo for the tag is read. A RUNNING state restarts the delayed
        // refresh, e.g. updates at 0 s and 4 s refresh once at 14 s; any other state, or an empty
        // list (status null), cancels the delay and refreshes now.
        workManager.getWorkInfosByTagLiveData(SYNC_WORKER_TAG).observe(viewLifecycleOwner) {
            if (it != null) {
                val workInfo = it.firstOrNull()
                val status = workInfo?.state
                if (status == WorkInfo.State.RUNNING) {
                    adapterRefreshJob?.cancel()
                    adapterRefreshJob = CoroutineScope(dispatcherProvider.main + LoggingExceptionHandler("Error while refreshing epg panel adapter")).launch {
                        delay(ADAPTER_REFRESH_DELAY)
                        ensureActive()
                        refreshEpgIfHidden()
                    }
                } else {
                    adapterRefreshJob?.cancel()
                    refreshEpgIfHidden()
                }
            }
        }

        // Null channels are ignored; a real channel always reloads with scrolling, which replaces
        // any load still running.
        loadingController.tvChannel.observe(viewLifecycleOwner) { channel ->
            channel?.let {
                Timber.d("Setting new channel")
                currentChannel = channel

                binding.captionTv.text = channel.title
                ImageLoader.loadNoTransform(
                    channel.logoURL, binding.playIconIv, null
                )
                refreshChannelDays(channel.id, true)
            }
        }

        // A non-null value from getValue triggers a full redraw; the value itself isn't read.
        programClickViewModel.expiring.observe(viewLifecycleOwner) {
            it?.getValue()?.let { shouldAutoScroll ->
                epgAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        adapterRefreshJob?.cancel()
        focusTimerJob?.cancel()
        pendingJob?.cancel()
        channelDaysJob?.cancel()
    }

    /**
     * Websocket events other than EpgRecordDataChanged are ignored here.
     */
    override fun onWebSocketEvent(webSocketUiEvent: WebSocketUiEvent) {
        if (webSocketUiEvent is EpgRecordDataChanged) {
            epgAdapter.notifyDataSetChanged()
        }
    }

    /**
     * With shouldScroll true the call always cancels and restarts the load. With false it is
     * dropped while a load is still active, and when it does run it only swaps in data if the
     * panel is hidden.
     */
    fun refreshChannelDays(id: Int, shouldScroll: Boolean) {
        // a running refresh is only replaced when scrolling is requested
        if (channelDaysJob?.isActive == true && !shouldScroll) {
            return
        }

        if (shouldScroll) {
            // Cleared at the start of a scrolling load and set again only once its days are shown
            // and scrolled to.
            needsChannelDaysRefresh = false
        }

        channelDaysJob?.cancel()
        channelDaysJob = CoroutineScope(dispatcherProvider.io + LoggingExceptionHandler("Error loading channel days!")).launch {
            val days = fetchChannelDays(id)
            val currentLiveProgram = days.second
            val currentProgramCard = currentLiveProgram?.let {
                EPGCardItem(it)
            }
            // Picks the first day containing the live programme by id, or, with no live programme,
            // the first day containing a card that EpgTimeHelper reports as airing; gives -1 when
            // no day matches.
            val indexOfCurrentDay = days.first.indexOfFirst { know ->
                know.epgCardItemList.any {
                    if (currentLiveProgram != null) {
                        it.program?.id == currentLiveProgram.id
                    } else {
                        EpgTimeHelper.isAiring(it.startTime)
                    }
                }
            }

            // Launched inside the IO job, so cancelling channelDaysJob also cancels this UI
            // update.
            launch(dispatcherProvider.main) {
                if (shouldScroll) {
                    with(epgAdapter) {
                        channelDays = days.first
                        notifyDataSetChanged()

                        Timber.d("Setting index: $indexOfCurrentDay, program: ${currentProgramCard?.title}")
                        focusedIndex = indexOfCurrentDay
                        focusedProgram = currentProgramCard
                        autoFocus = true

                        // With 15 days and today at index 7, this scrolls to position 8; if no day
                        // matched, -1 becomes position 0.
                        scrollDayPosition = indexOfCurrentDay + 1
                        Timber.d("Scrolling to day position: $scrollDayPosition")
                        binding.recyclerView.scrollToPosition(scrollDayPosition)
                        needsChannelDaysRefresh = true
                    }
                } else {
                    // only update the programs while the EPG panel is hidden
                    if (binding.root.alpha == 0f) {
                        Timber.d("Setting new programs in Epg Panel")
                        with(epgAdapter) {
                            channelDays = days.first
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads each day in order from -7 to +7 relative to today's midnight, so the list holds 15
     * entries with today at index 7, and pairs them with the player's current EPG item, which may
     * be null.
     */
    suspend fun fetchChannelDays(
        channelId: Int
    ): Pair<MutableList<ChannelDay>, EpgItem?> {

        val currentList = mutableListOf<ChannelDay>()
        // EPG for a week back, a week forward
        (-DAYS_TO_FETCH_HALF..DAYS_TO_FETCH_HALF).forEach {
            val epg = programRepository.getProgramsForChannelForDate(
                DateTime().withTimeAtStartOfDay().plusDays(it),
                channelId
            )
            val newData = epg.map { EPGCardItem(it) }

            // The gap filling covers the interval from this day's midnight up to the next
            // midnight, in epoch milliseconds.
            val dayStart = DateTime().withTimeAtStartOfDay().plusDays(it)
            val startTime = dayStart.millis
            val endTime = dayStart.plusDays(1).millis
            val prepareProgramsForDisplay =
                UnlockStateProvider.fillEpgGaps(
                    channelId,
                    newData,
                    startTime,
                    endTime,
                    false
                )

            currentList.add(
                ChannelDay(
                    channelId,
                    prepareProgramsForDisplay
                )
            )
        }
        return currentList to loadingController.getCurrentContent()
            ?.getCurrentEpgItem()
    }

    /**
     * Does nothing before a channel has arrived, and never scrolls, so the user's position in the
     * list is kept.
     */
    fun refreshEpgIfHidden() {
        // only refresh while the EPG panel is hidden
        currentChannel?.let { channel ->
            if (binding.root.alpha == 0f) {
                Timber.d("EPG Data changed. Refreshing EPG Panel...")
                refreshChannelDays(channel.id, false)
            }
        }
    }

    /**
     * Gives every item except the last 10 px on the left and right; the constructor argument isn't
     * read. The !! requires an adapter to be attached when offsets are measured.
     */
    inner class SpacingItemDecoration(spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val itemPosition = parent.getChildAdapterPosition(view)
            if (itemPosition != parent.adapter!!.itemCount - 1) {
                outRect.left = 10
                outRect.right = 10
            }
        }
    }

    private companion object {
        /**
         * Seven days on each side of today plus today itself gives 15 days.
         */
        const val DAYS_TO_FETCH_HALF = 7
        const val SYNC_WORKER_TAG = "Sync_worker_tag_production"
        /**
         * Wait in milliseconds after a RUNNING sync update before refreshing.
         */
        const val ADAPTER_REFRESH_DELAY = 10000L

        /** fetchChannelDays as its state class (ChannelDaysContinuation) re-enters it. */
        @JvmStatic
        suspend fun getChannelDaysDataPair(fragment: EPGPanelFragment, channelId: Int) =
            fragment.fetchChannelDays(channelId)
    }
}
