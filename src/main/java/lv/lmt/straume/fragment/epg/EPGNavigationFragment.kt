package lv.lmt.straume.fragment.epg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.ShadowOverlayContainer
import app.epg3.EpgCallbackAdapter
import timber.log.Timber
import lv.lmt.straume.R
import lv.lmt.straume.view.EPGNavigationButton
import lv.lmt.straume.viewmodel.EPGViewModel
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import app.epg.ui.EpgDayPresenter
import app.di2.StraumeListRow
import app.ui.BaseBindingFragment
import app.playback.ErrorReporter
import util.sameMillis

class EPGNavigationFragment : BaseBindingFragment() {
    lateinit var navigationRowsFragment: RowsSupportFragment
    @JvmField
    var selectedDate: DateTime? = null

    lateinit var epgViewModel: EPGViewModel

    @JvmField
    var isScrolling = false
    private var isSelectionLocked = false

    private val daysAdapter = ArrayObjectAdapter(EpgDayPresenter())

    var autoSelectEnabled = true

    /** Until the first day selection has gone to the guide (it is today's). */
    @JvmField
    var isFirstSelection = true

    fun populateDays() {
        daysAdapter.clear()
        val dates = mutableListOf<DateTime>()

        // Add time to today
        val now = DateTime().withTime(12, 0, 0, 0)
        selectedDate = now

        dates.add(now)
        // Fifteen days in all: today plus seven before and seven after; once sorted, today sits at
        // index 7.
        for (i in 1..7) {
            dates.add(now.plusDays(i))
            dates.add(now.minusDays(i))
        }
        if (dates.size > 1) {
            java.util.Collections.sort(dates)
        }
        daysAdapter.addAll(0, dates)
    }

    /**
     * Only an item whose millis equal date gets selected; if none match, the selection is
     * unchanged.
     */
    fun selectDate(date: DateTime) {
        for (current in daysAdapter.unmodifiableList<DateTime>()) {
            val position = daysAdapter.indexOf(current)
            if (current.sameMillis(date)) {
                navigationRowsFragment.setSelectedPosition(0, false, ListRowPresenter.SelectItemViewHolderTask(position))
            }
        }
    }

    /**
     * Returns null when the row is not laid out or the item at position is not bound; cast
     * failures are reported and also give null.
     */
    private fun getNavigationButton(position: Int): EPGNavigationButton? {
        try {
            val vh = navigationRowsFragment.getRowViewHolder(0)
            if (vh == null) {
                return null
            }
            val rowView = vh.view as ListRowView?
            val gridView = rowView!!.gridView

            val itemViewHolder = gridView.findViewHolderForAdapterPosition(position)
            return if (itemViewHolder == null) {
                null
            } else (itemViewHolder.itemView as ShadowOverlayContainer).wrappedView as EPGNavigationButton

        } catch (ex: NullPointerException) {
            ErrorReporter.reportError(ex, "EpgNavigation error")
        } catch (ex: ClassCastException) {
            ErrorReporter.reportError(ex, "EpgNavigation error")
        }
        return null
    }

    fun getActiveButton(): EPGNavigationButton? {
        // Matched at mid-day, like the day items, so any time of the selected day finds its
        // button.
        val active = daysAdapter.unmodifiableList<DateTime>().firstOrNull {
            it.sameMillis(selectedDate?.withTime(12, 0, 0, 0))
        }
        return if (active != null) {
            val pos = daysAdapter.indexOf(active)
            getNavigationButton(pos)

        } else {
            null
        }
    }

    /**
     * A null date and a locked selection are both ignored.
     */
    fun updateSelectedDate(date: DateTime?) {
        if (date == null) {
            return
        }

        // Do not allow changing selection
        if (isSelectionLocked) {
            return
        }

        // Convert to mid-day, to match day item
        val dayOfWeek = date.withTime(12, 0, 0, 0)
        val dayOfWeekItem = daysAdapter.indexOf(dayOfWeek)

        // If date is same as current selected date
        if (date.sameMillis(selectedDate)) {
            // And button is missing or already active
            val button = getNavigationButton(dayOfWeekItem)
            // Early exit skips the scroll; selectedDate is still replaced by date.
            if (button == null || button.active) {
                // No need to update anything, exit
                selectedDate = date
                return
            }
        }

        // Update internal variable to match new selected date
        selectedDate = date

        // For example, prints a date as "Mon. 5.03" in the default locale.
        val formatter = DateTimeFormat.forPattern("E. d.MM")
        Timber.d("Selected date is " + formatter.print(date.millis))

        // Update items and see which one should be selected
        var selectItem = 0
        for (current in daysAdapter.unmodifiableList<DateTime>()) {
            val position = daysAdapter.indexOf(current)
            // Compared with dayOfWeek (the date at mid-day), so any time of the day activates
            // the matching day item; otherwise selectItem stays 0.
            val isSelected = current.sameMillis(dayOfWeek)

            // Buttons not currently bound are skipped and keep their active state.
            val button = getNavigationButton(position) ?: continue

            // Deactivate the previously active button
            if (button.active) {
                button.active = false
            }
            // Should be currently selected button
            if (isSelected) {
                button.active = true
                selectItem = position
            }
        }

        Timber.d("Scroll to index $selectItem")
        // isScrolling is true only while the scroll request is made.
        isScrolling = true
        // Scroll to selected position
        val navigationRow = navigationRowsFragment.getRowViewHolder(0)
        if (navigationRow != null) {
            val navigationRowView = navigationRow.view as? ListRowView ?: return
            navigationRowView.gridView.layoutManager?.smoothScrollToPosition(
                navigationRowView.gridView,
                null,
                selectItem
            )
        }
        isScrolling = false

        selectedDate = date
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_epg_navigation, container, false) as FrameLayout

        // The layout must hold a RowsSupportFragment with this id, or the cast throws.
        navigationRowsFragment = childFragmentManager.findFragmentById(R.id.navigation_row) as RowsSupportFragment
        val rowsAdapter = ArrayObjectAdapter(DayRowPresenter())
        navigationRowsFragment.adapter = rowsAdapter
        navigationRowsFragment.onItemViewSelectedListener = EpgCallbackAdapter(this)

        // Navigation for days
        val dayNavigation = StraumeListRow("epg_navigation_row", null, daysAdapter)
        rowsAdapter.add(dayNavigation)

        // Days must be filled before selectDate, which searches the adapter.
        populateDays()
        selectDate(DateTime().withTime(12, 0, 0, 0))

        return view
    }

    internal inner class DayRowPresenter : ListRowPresenter(FocusHighlight.ZOOM_FACTOR_LARGE) {
        override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
            // Disable the presenter's shadow
            setShadowEnabled(false)
            return super.createRowViewHolder(parent)
        }
    }

    /**
     * Whether the day buttons can take focus; the guide blocks them while focus moves down to the
     * now button.
     */
    var focusable: Boolean
        get() = navigationRowsFragment.view?.let { it is ViewGroup && it.descendantFocusability != ViewGroup.FOCUS_BLOCK_DESCENDANTS } ?: false
        set(value) {
            (navigationRowsFragment.view as? ViewGroup)?.descendantFocusability =
                if (value) ViewGroup.FOCUS_AFTER_DESCENDANTS else ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
}
