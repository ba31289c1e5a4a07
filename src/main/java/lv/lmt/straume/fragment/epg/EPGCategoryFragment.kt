/*
 * Shows the program guide as a horizontal timeline above a vertical grid of per-channel program
 * rows, with a now button and a divider that mark the current time. onCreateView measures the
 * display to get the visible row width, builds the grid adapter once per fragment instance, and
 * resetTimeSpan turns that width into the view model's time window. onViewCreated connects
 * adapters, the LiveData observers and the focus routing between the navigation buttons, the now
 * button and the grid. onResume starts the clock and program-state coroutines and refreshes the
 * visible cards, and onPause cancels them. The helper listeners, observers and coroutines are each
 * given this fragment, while the fragment's own methods keep focusedRow, focusedChannelId and
 * scrollPending up to date.
 */
package lv.lmt.straume.fragment.epg

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import app.ui.BaseFragment

import app.coroutines.exceptionHandlingContext

import app.databinding.EpgItemBinding

import app.epg.ui.DateObserver
import app.epg.ui.SyncIndicatorObserver
import app.epg.ui.NowButtonFocusListener
import app.epg.ui.ConsumingLongClickListener
import app.epg.ui.FragmentRefreshAction
import app.epg.ui.ProgramDataObserver
import app.epg.ui.ScrollOffsetObserver
import app.epg.ui.ChannelsObserver
import app.epg.ui.TimelineScrollSync
import app.epg.ui.EPGClockTimerCoroutine
import app.epg.ui.ProgramStateUpdateCoroutine

import app.epg.FocusChangeListener
import app.epg.EpgProgramRowView
import app.epg.EpgGridAdapter
import app.epg.EpgTimelineAdapter

import errors.ChannelNotFoundException

import app.extension.hide
import extensions.lazyDimension

import java.util.concurrent.TimeUnit


import app.epg.LongPressKeyInterceptor

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.EpgRecordDataChanged
import lv.lmt.straume.common.api.model.WebSocketUiEvent
import lv.lmt.straume.model.StraumeBackground
import lv.lmt.straume.view.EPGCardView
import lv.lmt.straume.view.EPGNavigationButton
import lv.lmt.straume.view.EPGRootView
import lv.lmt.straume.viewmodel.EPGViewModel
import lv.lmt.straume.viewmodel.MainViewModel

import org.joda.time.DateTime
import org.joda.time.Duration

import time.epgEndMillis
import time.epgStartMillis

class EPGCategoryFragment : BaseFragment() {

    companion object {
        /**
         * Child index used by resetRowFocus when the grid reports no focused child (a negative
         * index).
         */
        const val ZERO_INDEX = 0
    }

    lateinit var binding: EpgItemBinding
    val epgViewModel: EPGViewModel by activityViewModels()
    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Dimension resources read on first use; the layout arithmetic below treats them as pixel
     * values.
     */
    val epgCardHeight by lazyDimension(R.dimen.epg_card_height)
    val epgCardMargin by lazyDimension(R.dimen.epg_card_margin)
    val overscanMargin by lazyDimension(R.dimen.activity_horizontal_overscan_margin)
    val channelImageWidth by lazyDimension(R.dimen.program_row_channel_image_width)
    val channelColumnWidth by lazyDimension(R.dimen.program_row_channel_image_width)
    val menuWidth by lazyDimension(R.dimen.main_menu_width)

    var currentDay = DateTime().getDayOfWeek()
    /**
     * Start of the guide in epoch milliseconds, set by resetTimeSpan from epgStartMillis().
     */
    var timeSpanStart: Long = 0

    /**
     * Display width minus overscan, channel column and menu, for example 1920 - 48 - 240 - 112 =
     * 1520 px; resetTimeSpan turns it into the window length.
     */
    var visibleRowWidth: Int = 0
    /**
     * Height of one card plus its top and bottom margins; onViewCreated uses half of it as the
     * grid's focus alignment offset.
     */
    var focusWindowOffset: Int = 0

    val timelineAdapter = EpgTimelineAdapter()
    lateinit var programTableAdapter: EpgGridAdapter
    @JvmField
    var initialFocusPending = true
    @JvmField
    var scrollPending = true
    @JvmField
    var focusedChannelId: Int = -1

    /** The focused row's channel id (focusedChannelId), which the row selection keeps. */
    var focusedChildIndex: Int
        get() = focusedChannelId
        set(value) { focusedChannelId = value }

    /** A row focus reset is due (scrollPending): a changed channel selection sets it, resetRowFocus clears it. */
    var rowFocusReset: Boolean
        get() = scrollPending
        set(value) { scrollPending = value }

    /** The channel panel's view model, whose channel selection the channel list observer scrolls to. */
    val viewModel: lv.lmt.straume.viewmodel.ChannelPanelViewModel by activityViewModels()
    @JvmField
    var focusedCard: EPGCardView? = null
    /**
     * Stays null until resetRowFocus records a row; until then rowSelectedListener ignores
     * selections.
     */
    @JvmField
    var focusedRow: View? = null
    @JvmField
    var suppressRowSelection: Boolean = false
    var clockJob: Job? = null
    @JvmField
    var clockRunning: Boolean = false
    var epgStatusJob: Job? = null

    lateinit var navigationRowsFragment: EPGNavigationFragment

    /**
     * Registered on the view tree only between onResume and onPause.
     */
    val focusChangeListener = FocusChangeListener(this, 1)
    /**
     * Looks up the card's channel and throws ChannelNotFoundException if it is missing. Channel
     * cards open the channel; program cards send their program to processClick; a program card
     * whose program is null does nothing.
     */
    val epgCardClickAction: (EPGCardView) -> Unit = { epgCard ->
        val epgCardItem = epgCard.epgCardItem
        val channel = epgViewModel.findChannel(epgCardItem.channelId)
            ?: throw ChannelNotFoundException("Channel can't be null")
        if (!epgCardItem.isProgram) {
            // Channel cards open the channel; both kinds launch on main.
            val model = programClickViewModel
            // Launched in the view model's viewModelScope, so the work is bound to the view model
            // rather than to this fragment's view lifecycle.
            model.viewModelScope.launch(dispatcherProvider.main() + model.exceptionHandler) {
                model.openChannel(channel.id, null)
            }
        } else {
            epgCardItem.program?.let {
                if (epgCardItem.isProgram) {
                    val model = programClickViewModel
                    model.viewModelScope.launch(dispatcherProvider.main() + model.exceptionHandler) {
                        @Suppress("UNCHECKED_CAST")
                        model.processClick(it, channel, FragmentRefreshAction(this@EPGCategoryFragment) as (Int) -> Unit, null, null)
                    }
                }
            }
        }
    }

    /**
     * Keeps focusedChannelId and focusedRow following the selected grid row, but only once
     * resetRowFocus has recorded a first row; children that are not EpgProgramRowView are ignored.
     */
    val rowSelectedListener = object : OnChildViewHolderSelectedListener() {
        override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
            if (suppressRowSelection) {
                suppressRowSelection = false
                return
            }
            if (focusedRow != null) {
                val row = child?.itemView as? EpgProgramRowView
                if (row == null)
                    return
                focusedChildIndex = row.programRow.channel.id
                focusedRow = row
            }
        }
    }

    /**
     * Places the now button by the minutes elapsed since time, clamped between the channel image
     * and the right edge. Example: overscan 48, column 240, button width 100 gives start 238; 30
     * minutes elapsed gives 360 + 238 = 598; with min 168 and a 1920 px root max is 1796, so the
     * button sits at 598 and the divider at 50 + 598 = 648.
     */
    fun updateNowButtonPosition(time: DateTime) {
        val minPosition = channelImageWidth / 2 + overscanMargin
        val maxPosition = binding.root.width - binding.nowButton.width - overscanMargin / 2
        val startPosition = overscanMargin + channelColumnWidth - binding.nowButton.width / 2
        // timeline scale: 12 px per minute
        val nowPosition = Duration(time, DateTime()).getStandardMinutes().toInt() * 12 + startPosition
        val position = Math.min(maxPosition, Math.max(minPosition, nowPosition))
        val buttonParams = binding.nowButton.layoutParams as RelativeLayout.LayoutParams
        buttonParams.leftMargin = position
        binding.nowButton.layoutParams = buttonParams
        val indicatorParams = binding.divider.layoutParams as RelativeLayout.LayoutParams
        indicatorParams.leftMargin = binding.nowButton.width / 2 + position
        binding.divider.layoutParams = indicatorParams
        // Outside the range the button points toward the current time with an arrow and the
        // divider is hidden; inside it the divider is shown and the method returns early.
        if (nowPosition < minPosition) {
            binding.nowButton.setCompoundDrawables(binding.nowButton.leftArrow, null, null, null)
        } else if (nowPosition <= maxPosition) {
            binding.nowButton.setCompoundDrawables(null, null, null, null)
            binding.divider.visibility = View.VISIBLE
            return
        } else {
            binding.nowButton.setCompoundDrawables(null, null, binding.nowButton.rightArrow, null)
        }
        binding.divider.visibility = View.INVISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_content_tv, container, false)
        // Display size in pixels; visibleRowWidth must be set before resetTimeSpan runs below.
        val size = Point().apply { requireActivity().windowManager?.defaultDisplay?.getSize(this) }
        visibleRowWidth = size.x - overscanMargin - channelColumnWidth - menuWidth
        // The cast throws if no EPGNavigationFragment is found under that id.
        navigationRowsFragment = childFragmentManager.findFragmentById(R.id.epg_navigation) as EPGNavigationFragment
        navigationRowsFragment.epgViewModel = epgViewModel
        focusWindowOffset = epgCardHeight + 2 * epgCardMargin
        // The adapter outlives the view; onDestroyView only detaches it and clears its card
        // adapters, so a recreated view reuses the same instance.
        if (!::programTableAdapter.isInitialized) {
            programTableAdapter = EpgGridAdapter(
                epgViewModel,
                epgViewModel.epgProgramFilter,
                epgViewModel.epgTvProgramFilter,
                epgViewModel.fetchRecordingStateUseCase,
                epgViewModel.recordingFilter,
                epgViewModel.programHelper,
                epgViewModel.tvSubscriptionRepository,
                epgCardClickAction
            )
        }
        // Depends on binding and visibleRowWidth being set above, since it reads the timeline's
        // scroll offset.
        resetTimeSpan()
        mainViewModel.setStraumeBackground(StraumeBackground.DefaultColor.INSTANCE)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter and selection listener so the destroyed grid holds no references
        // back to them.
        binding.programGrid.apply {
            adapter = null
            setOnChildSelectedListener(null)
        }
        programTableAdapter.apply {
            resourceHandle?.dispose()
            cardAdapters.clear()
        }
    }

    override fun onHiddenChanged(isHidden: Boolean) {
        super.onHiddenChanged(isHidden)
        if (!isHidden) {
            mainViewModel.setStraumeBackground(StraumeBackground.DefaultColor.INSTANCE)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops both coroutines started in onResume and removes the global focus listener, so
        // neither runs while paused.
        clockJob?.cancel()
        epgStatusJob?.cancel()
        clockRunning = false
        binding.root.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusChangeListener)
    }

    override fun onResume() {
        super.onResume()
        binding.root.viewTreeObserver?.addOnGlobalFocusChangeListener(focusChangeListener)

        // Any earlier job is cancelled before being replaced, so only one clock coroutine is kept;
        // clocks run on the IO dispatcher, status updates on the default one.
        clockJob?.cancel(null)
        clockJob = lifecycleScope.launch(
            exceptionHandlingContext("Failed to update clocks", dispatcher = dispatcherProvider.io()),
            block = { EPGClockTimerCoroutine(this@EPGCategoryFragment).start(this) }
        )

        epgStatusJob?.cancel(null)
        epgStatusJob = lifecycleScope.launch(
            exceptionHandlingContext("Failed to update epg statuses", dispatcher = dispatcherProvider.defaultDispatcher()),
            block = { ProgramStateUpdateCoroutine(this@EPGCategoryFragment).start(this) }
        )

        // Brings the cards still on screen up to date after the pause.
        refreshEpgCards()
    }

    override val loadingController: EPGViewModel
        get() = epgViewModel

    /**
     * Paired with onStop, which marks the screen inactive again.
     */
    override fun onStart() {
        super.onStart()
        epgViewModel.setScreenActive(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner // Allow binding to observe changes in liveData
        binding.timeline.adapter = timelineAdapter
        // Reattached on every view creation because onDestroyView sets the grid adapter to null.
        binding.programGrid.adapter = programTableAdapter

        binding.timeline.addOnScrollListener(TimelineScrollSync(binding, this))
        binding.programGrid.setOnChildViewHolderSelectedListener(rowSelectedListener)

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        epgViewModel.channelsLiveData.observe(viewLifecycleOwner, ChannelsObserver<Any>(this))
        binding.timeline.currentTimeMillisLiveData.observe(
            viewLifecycleOwner,
            DateObserver<Any>(this)
        )
        epgViewModel.programs.observe(viewLifecycleOwner, ProgramDataObserver<Any>(this))
        epgViewModel.timeIndexLiveData.observe(viewLifecycleOwner, ScrollOffsetObserver<Any>(this))
        epgViewModel.syncStatusLiveData.observe(viewLifecycleOwner, SyncIndicatorObserver<Any>(this))

        binding.programGrid.apply {
            // Aligned focus scrolling with half the focus window as offset, for example (120 + 2 *
            // 8) / 2 = 68 px.
            focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ALIGNED
            windowAlignmentOffset = focusWindowOffset / 2
            topFocusView = binding.nowButton
            setOnKeyInterceptListener(LongPressKeyInterceptor(this))
        }

        (binding.root as EPGRootView).setListener(object : EPGRootView.FocusSearchListener {
            // Routes focus by hand: down from a navigation button to the now button, down from it
            // to the grid, up from it back to the active navigation button, and up from a card to
            // the now button. The navigation fragment's focusability is switched off on the way
            // down and back on on the way up.
            override fun focusSearch(focused: View?, direction: Int): View? = when {
                (focused is EPGNavigationButton) && direction == View.FOCUS_DOWN -> {
                    // navigation button is focused and next focus should be taken by NowButton
                    (focused as EPGNavigationButton).active = true
                    navigationRowsFragment.focusable = false
                    binding.nowButton
                }
                (focused?.id == R.id.nowButton) && direction == View.FOCUS_DOWN -> {
                    // nowButton is focused and next focus should be taken by program row
                    binding.programGrid
                }
                (focused?.id == R.id.nowButton) && direction == View.FOCUS_UP -> {
                    // nowButton is focused, but its focus should be taken by NavButton
                    navigationRowsFragment.focusable = true
                    // apply returns the navigation button itself, or null when no button is
                    // active.
                    navigationRowsFragment.getActiveButton()?.apply { active = false }
                }
                (focused is EPGCardView) && direction == View.FOCUS_UP -> {
                    // epgCard is focused and its focus should be taken by NowButton
                    binding.nowButton
                }
                else -> {
                    null
                }
            }

            override fun offerFocus(): Boolean = binding.programGrid.requestFocus()
        })

        binding.nowButton.apply {
            // The window is rebuilt from the current row width first, so scrollToNow shifts from
            // fresh offsets.
            setOnClickListener { resetTimeSpan(); scrollToNow() }
            setOnLongClickListener(ConsumingLongClickListener.CONSUMING_FIRST)
            onFocusChangeListener = NowButtonFocusListener.INSTANCE
        }
    }

    /**
     * Records the focused row (or child 0) as the focused row and channel, hides rootLayout and
     * clears both pending flags. getChildAt uses the layout child index, not the adapter position.
     * If that child is not a program row, the method returns with the flags unchanged.
     */
    fun resetRowFocus(subsetOnly: Boolean) {
        Timber.d("Resetting focus for row!")
        val currentIndex = if (binding.programGrid.getFocusedChildIndex() < 0) ZERO_INDEX else binding.programGrid.getFocusedChildIndex()
        val child = binding.programGrid.getChildAt(currentIndex)
        val row = child as? EpgProgramRowView
        if (row == null) {
            return
        }
        focusedChildIndex = row.programRow.channel.id
        focusedRow = row
        binding.rootLayout.hide()
        val programRow = row.programRow
        if (subsetOnly) {
            // Posted so the focus request runs after the pending layout pass.
            programRow.post { programRow.requestFocus() }
        }
        initialFocusPending = false
        rowFocusReset = false
    }

    /**
     * Shifts the window so now sits at its centre, e.g. a 7,560,000 ms window starts 3,780,000 ms
     * (63 min) before now; the shift is relative to the current start offset.
     */
    fun scrollToNow() {
        val newTimeDateTime = DateTime().millis - epgViewModel.windowLength / 2
        epgViewModel.shiftTimeWindow(newTimeDateTime - epgViewModel.windowStartOffset, false)
    }

    fun resetTimeSpan() {
        Timber.d("Resetting EPG time span")
        timeSpanStart = epgStartMillis()
        timelineAdapter.startMillis = timeSpanStart
        timelineAdapter.notifyDataSetChanged()
        // timeline scale: 12 px per minute
        val timeSpanLength = visibleRowWidth / 12 * 60000L
        val timeSpanNowOffset =
            timeSpanStart + TimeUnit.MINUTES.toMillis(1L) * binding.timeline.scrollOffset / 12
        epgViewModel.windowMinTime = epgStartMillis()
        epgViewModel.windowMaxTime = epgEndMillis()
        epgViewModel.windowLength = timeSpanLength
        epgViewModel.windowStartOffset = timeSpanNowOffset
        // The window end always equals the start offset plus the window length.
        epgViewModel.windowEndOffset = timeSpanLength + timeSpanNowOffset
    }

    override fun onStop() {
        super.onStop()
        epgViewModel.setScreenActive(false)
    }

    /**
     * Only row children currently attached to the grid are visited; recycled or off-screen rows
     * are left untouched.
     */
    fun refreshEpgCards() {
        // Only the EPGCards that we currently see are updated, for each channel.
        val currentTime = DateTime().millis
        val rows = binding.programGrid.children
        val epgCards = rows.flatMap {
            (it as? EpgProgramRowView)?.programRow?.children ?: emptySequence()
        }
        for (row in epgCards) {
            // The cast throws if a program row holds a child that is not an EPGCardView.
            row as EPGCardView
            row.refreshView(currentTime)

            // Both program ids must be non-null and equal; the matching card's current flags then
            // replace those in binding.item, and a null item stays null.
            if (focusedCard?.epgCardItem?.program?.id != null && focusedCard?.epgCardItem?.program?.id == row.epgCardItem.program?.id) {
                val model = binding.item
                binding.setItem(
                    model?.copy(
                        canRecord = row.viewModel?.canRecordField?.get() ?: false,
                        isAvailableInArchive = row.viewModel?.archivePlayableField?.get(),
                        willBeAvailableInArchive = row.viewModel?.willBeArchivedField?.get() ?: false,
                        isSetToRecord = row.viewModel?.isRecordedField?.get() ?: false
                    ))
            }
        }
    }

    override fun onWebSocketEvent(event: WebSocketUiEvent) {
        // All other event types are ignored.
        if (event is EpgRecordDataChanged) refreshEpgCards()
    }

    /** Set when focus moves from the now button into the grid (FocusChangeListener). */
    @JvmField
    var focusFromNowButton = false
}
