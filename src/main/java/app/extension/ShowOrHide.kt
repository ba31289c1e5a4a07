@file:JvmName("ShowOrHideKt")

package app.extension

import android.view.View

// VISIBLE when show is true, else GONE.
fun View.showOrHide(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
