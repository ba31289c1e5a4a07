package app.launch

import android.view.View

/** Focus feedback of the TV views. */
object FocusEffects {
    /** Scales the view up by scale while it has focus and back to its size when it loses it. */
    @JvmStatic
    fun applyScale(view: View, hasFocus: Boolean, scale: Float) {
        val target = if (hasFocus) scale else 1f
        view.animate().scaleX(target).scaleY(target).start()
    }
}
