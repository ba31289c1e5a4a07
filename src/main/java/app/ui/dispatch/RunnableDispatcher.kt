/*
 * Runs one of several small UI actions from a single Runnable. An integer kind chooses the action
 * and also fixes how the untyped target is cast. A target that does not match its kind fails with
 * a ClassCastException only when run. The actions move focus, clear a flag, notify a listener,
 * select a row, attach observers, or widen consent rows.
 */
package app.ui.dispatch

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.SearchMessageObserver
import app.ui.SearchResultsObserver
import app.ui.SearchActionObserver
import app.ui.helpers.selectRow
import channelpanel.ChannelListFragment as ArrowVisibilityHost
import lv.lmt.straume.R
import lv.lmt.straume.activity.MainActivity
import lv.lmt.straume.epg.ProgramRow
import lv.lmt.straume.fragment.ConsentFragment
import lv.lmt.straume.fragment.PlayerControlFragment
import lv.lmt.straume.fragment.SearchFragment
import lv.lmt.straume.view.ChannelPanelTitlePromptView
import kotlin.jvm.internal.Ref.BooleanRef
class RunnableDispatcher(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Any kind other than 0 to 7 falls to the edit-focus request, so the EditText cast is the
        // default.
        when (kind) {
            0 -> handlePropertyChange(target as ProgramSettingsHolder)
            1 -> focusFirstChild(target as MainActivity)
            2 -> resizeRows(target as ConsentFragment)
            3 -> clearAnimatingLock(target as BooleanRef)
            4 -> rebindRows(target as PlayerControlFragment)
            5 -> bindLiveData(target as SearchFragment)
            6 -> (target as ArrowVisibilityHost).updateArrowVisibility()
            7 -> (target as ProgramRow).focusLiveCard()
            else -> ChannelPanelTitlePromptView.requestEditFocus(target as EditText)
        }
    }
}

private fun handlePropertyChange(holder: ProgramSettingsHolder) {
    // Skips notification while the holder is clearing; otherwise the listener must be set, because
    // !! throws on null.
    if (!holder.isClearing) {
        holder.propertyChangeListener!!.onChanged(holder)
    }
}

private fun clearAnimatingLock(isAnimating: BooleanRef) {
    isAnimating.element = false
}

private fun focusFirstChild(activity: MainActivity) {
    val fragmentManager = activity.supportFragmentManager
    // If any step in this chain is null, or the view is not a RelativeLayout, no focus is
    // requested.
    val content = fragmentManager.findFragmentById(R.id.main_nav_fragment)?.childFragmentManager
        ?.primaryNavigationFragment?.view as? RelativeLayout
    content?.getChildAt(0)?.requestFocus()
}

private fun resizeRows(fragment: ConsentFragment) {
    val adapter = fragment.getConsentAdapter2()
    val recyclerView = adapter.recyclerView ?: return
    val context = recyclerView.context
    val minWidth = context.resources
        .getDimension(R.dimen.consent_layout_min_width)
        .toInt()
    // Starts at the minimum dimension, so narrower cells never shrink the result; for example, a
    // minimum of 200 with cells of 150 and 260 gives 260.
    var maxWidth = minWidth
    for (index in 0 until recyclerView.childCount) {
        val row = recyclerView.getChildAt(index) as LinearLayout
        if (row.childCount == 0) continue
        val width = row.getChildAt(0).width
        if (width > maxWidth) maxWidth = width
    }
    // Widths are only rewritten when some cell exceeds the minimum; otherwise the rows are left
    // untouched and the adapter is not notified.
    if (maxWidth > minWidth) {
        for (index in 0 until recyclerView.childCount) {
            val row = recyclerView.getChildAt(index) as LinearLayout
            if (row.childCount == 0) continue
            val cell = row.getChildAt(0) as ConstraintLayout
            val params = cell.layoutParams
            params.width = maxWidth
        }
        adapter.notifyDataSetChanged()
    }
}

private fun rebindRows(fragment: PlayerControlFragment) {
    val rows = fragment.mainRowsFragment
    rows.selectRow(1, 0)
}

private fun bindLiveData(fragment: SearchFragment) {
    val holder = fragment.getLiveDataHolder()
    val owner = fragment.viewLifecycleOwner
    holder.resultsLiveData.observe(owner, SearchResultsObserver<Any>(fragment))
    holder.messagesLiveData.observe(owner, SearchActionObserver<Any>(fragment))
    holder.stateLiveData.observe(owner, SearchMessageObserver<Any>(fragment))
}
