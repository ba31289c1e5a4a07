package lv.lmt.straume.activity

import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.extension.hide
import app.extension.show

// Shows the layout for true and hides it for false; null is ignored.
class LayoutVisibilityObserver<T>(private val layout: FrameLayout): Observer<T> {
    override fun onChanged(data: T) {
        // A non-Boolean value makes this cast throw a ClassCastException.
        data?.let { value -> if(value as Boolean) layout.show() else layout.hide() }
    }
}
