package app.ui

import androidx.recyclerview.widget.RecyclerView
import lv.lmt.straume.fragment.EPGPanelFragment

/**
 * The EPG panel's day list: once the user scrolls it, the panel stops moving focus back to the
 * live programme by itself.
 */
class EpgScrollListener(private val fragment: EPGPanelFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.epgAdapter.autoFocus = false
        }
    }
}
