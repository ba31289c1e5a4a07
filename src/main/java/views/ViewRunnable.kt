package views

import android.view.View

/** Posted after a screen's views are set up: gives [view] the focus. */
class ViewRunnable(private val view: View, private val index: Int) : Runnable {
    override fun run() {
        view.requestFocus()
    }
}
