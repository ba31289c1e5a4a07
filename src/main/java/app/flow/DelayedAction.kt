package app.flow

import app.epg.EpgGridAdapter

/**
 * A change posted for later, out of the current layout pass. Kind 8: the guide grid's data
 * changed, so its adapter (target, an EpgGridAdapter) is notified.
 */
class DelayedAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (target as EpgGridAdapter).notifyDataSetChanged()
        }
    }
}
