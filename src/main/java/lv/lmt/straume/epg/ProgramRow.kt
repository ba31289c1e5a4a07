/*
 * Shows one channel's programme cards in a row of the EPG grid and keeps key focus in step with
 * the shared time window in epgViewModel. Left and right focus moves near the window edges call
 * scrollByTime, which shifts that window by up to half an hour, instead of or as well as moving
 * focus. programGrid and epgViewModel are lateinit and must be set before any focus or scroll
 * call. When a focused live card is detached, the row remembers this and refocuses the live card
 * once one is attached again.
 */
package lv.lmt.straume.epg

import timber.log.Timber
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.epg.ProgramRowAdapter
import app.time.DateConverter
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.view.EPGCardView
import lv.lmt.straume.viewmodel.EPGViewModel

class ProgramRow(context: Context, attrs: AttributeSet?)
    : TimelineGridView(context, attrs, 0) {

    companion object {
        /**
         * Half an hour, 1800000 ms; each window shift is capped at this size.
         */
        val SCROLL_STEP_MILLIS = TimeUnit.HOURS.toMillis(1) / 2
        /**
         * A quarter of an hour, 900000 ms.
         */
        val NEAR_MARGIN_MILLIS = SCROLL_STEP_MILLIS / 2
        const val ZERO_INDEX = 0
    }

    lateinit var programGrid: ProgramGrid

    lateinit var channel: TvChannel

    lateinit var epgViewModel: EPGViewModel

    /**
     * The argument is in grid units, not minutes, so the target time is 5000 ms per unit. Example:
     * 120 gives windowMinTime plus 10 minutes. The card covering that time is scrolled into view
     * at an offset of its start in units (clamped to now) minus the argument. If no card covers
     * it, the row goes back to position 0.
     */
    fun scrollToTime(minutes: Int) {
            // one minute spans 12 units
            val targetTimeMillis = epgViewModel.windowMinTime + TimeUnit.MINUTES.toMillis(1) * minutes / 12
            val items = (adapter as ProgramRowAdapter).cards
            val item = items.firstOrNull {
                it.startTime.millis <= targetTimeMillis && targetTimeMillis < it.endTime.millis
            }

            if (item != null) {
                val startTime = if (item.startTime.millis < DateConverter.nowMillis()) DateConverter.nowMillis() else item.startTime.millis
                val startunit = DateConverter.unitsBetween(epgViewModel.windowMinTime, startTime)
                val scroll = startunit - minutes

                val index = items.indexOfFirst {
                    it.startTime.millis <= targetTimeMillis && targetTimeMillis < it.endTime.millis
                }
                val layoutManager = layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(index, scroll)
            } else {
               // scroll to start
                layoutManager?.scrollToPosition(ZERO_INDEX)
            }
    }

    /**
     * Every focused view is assumed to be an EPGCardView.
     */
    override fun focusSearch(focused: View, direction: Int): View? {
        val item = (focused as EPGCardView).epgCardItem
        val windowStart = epgViewModel.windowStartOffset
        val windowEnd = epgViewModel.windowEndOffset

        when (direction) {
            View.FOCUS_RIGHT -> {
                // The current card ends 30 minutes or more past the window end, so the window
                // moves forward and focus stays on the same card.
                if (item.endTime.millis >= windowEnd + SCROLL_STEP_MILLIS) {
                    scrollByTime(SCROLL_STEP_MILLIS)
                    return focused
                }
            }

            View.FOCUS_LEFT -> {
                if (item.startTime.millis < windowStart) {
                    // Example: a card starting 10 minutes before windowStart gives max(-1800000,
                    // -600000), a 10-minute step back.
                    scrollByTime(max(-SCROLL_STEP_MILLIS, item.startTime.millis - windowStart))
                    return focused
                }
            }
        }

        val next = super.focusSearch(focused, direction)
        if (next is EPGCardView) {
            val nextItem = next.epgCardItem
            when (direction) {
                View.FOCUS_LEFT -> {
                    // The next card starts before the window and ends less than 15 minutes into
                    // it.
                    if (nextItem.startTime.millis < windowStart
                        && nextItem.endTime.millis < windowStart + NEAR_MARGIN_MILLIS
                    ) {
                        scrollByTime(max(-SCROLL_STEP_MILLIS, nextItem.startTime.millis - windowStart))
                    }
                }

                View.FOCUS_RIGHT -> {
                    // Example: the next card starts 50 minutes after windowStart, so the shift is
                    // min(30, 50 - 30) = 20 minutes.
                    if (nextItem.startTime.millis > windowStart + SCROLL_STEP_MILLIS + NEAR_MARGIN_MILLIS) {
                        scrollByTime(min(SCROLL_STEP_MILLIS, nextItem.startTime.millis - windowStart - SCROLL_STEP_MILLIS))
                    }
                }
            }
            // Cards that block focus, and placeholders, can still be entered from up or down.
            // Sideways, focus stays where it is.
            if (!nextItem.focusAllowed || nextItem.startTime.millis == DateConverter.placeholderStartMillis()) {
                when (direction) {
                    View.FOCUS_UP, View.FOCUS_DOWN -> return next
                }
                return focused
            }
            return next
        } else {
            // A result that is not a card, null included, is only accepted for up and down moves.
            when (direction) {
                View.FOCUS_UP, View.FOCUS_DOWN -> {
                    return next
                }
            }
        }
        return focused
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        val range = programGrid.getFocusRange()
        // Prefers the child inside the grid's focus range near focusPosition. If that card blocks
        // focus, no focus is taken at all.
        val findFocus = DateConverter.findChildInRange(this, range.lower, range.upper, programGrid.focusPosition)
        if (findFocus != null) {
            if (!(findFocus as EPGCardView).epgCardItem.focusAllowed) return false
            return findFocus.requestFocus()
        }
        val didRequestFocus = super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
        // Fallback: the first shown child that has something focusable.
        if (!didRequestFocus) {
            val count = childCount
            for (i in 0 until count) {
                val child = getChildAt(i)
                if (child.isShown && child.hasFocusable()) {
                    return child.requestFocus()
                }
            }
        }

        return didRequestFocus
    }

    /**
     * Returns the first child that is a live program card. Every child is cast to EPGCardView.
     */
    private fun getCurrentEPGCardView(): View? {
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            val item = (child as EPGCardView).epgCardItem
            if (item.isProgram && item.isLive) {
                return getChildAt(i)
            }
        }
        return null
    }

    fun focusLiveCard() {
        val cardView = getCurrentEPGCardView()
        cardView?.requestFocus()
    }


    /**
     * Set when a focused live program card is detached, and cleared when a live card is attached
     * again.
     */
    private var pendingLiveScroll = false
    fun scrollByTime(timeDelta: Long) {
        Timber.d("Scroll by time: $timeDelta")
        // Only shifts the view model's window. The row's own scroll position is not changed here.
        epgViewModel.shiftTimeWindow(timeDelta, true)
    }

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        if (pendingLiveScroll){
            val item = (child as EPGCardView).epgCardItem
            if (item.isProgram && item.isLive) {
                pendingLiveScroll = false
                // Posted so that focus is requested after the current attach has finished.
                post { focusLiveCard() }
            }
        }
    }

    override fun onChildDetachedFromWindow(child: View) {
        if (child.hasFocus()) {
            val item = (child as EPGCardView).epgCardItem
            if (item.isProgram && item.isLive) {
                pendingLiveScroll = true
            }
        }
        super.onChildDetachedFromWindow(child)
    }
}
