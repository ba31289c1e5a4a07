package app.ui.presenter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.RowHeaderView
import app.device.info.AppTypefaces
import androidx.core.content.res.ResourcesCompat
import lv.lmt.straume.R

/**
 * A custom [RowHeaderPresenter] that applies a geometria medium typeface to the header text view.
 */
class GeometriaHeaderPresenter : RowHeaderPresenter() {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val holder = super.onCreateViewHolder(parent)

        // Find the TextView inside the ViewHolder and set the typeface
        val view = holder.view
        // The header view built by the superclass is cast to a LinearLayout whose first child is
        // the RowHeaderView; either cast throws ClassCastException if that layout differs.
        val rowHeaderView = view as LinearLayout
        val titleView = rowHeaderView.getChildAt(0) as RowHeaderView

        // Set the typeface to geometria medium using AppTypefaces
        val context = parent.context
        // Locking on the AppTypefaces class makes the font load once and lets every header share
        // the cached instance, even when holders are created on more than one thread.
        val typeface = synchronized(AppTypefaces::class.java) {
            if (AppTypefaces.boldTypeface == null) {
                AppTypefaces.boldTypeface = ResourcesCompat.getFont(
                    context,
                    R.font.geometrianarrow_medium
                )
            }
            AppTypefaces.boldTypeface
        }

        titleView.typeface = typeface
        // Size is in dp, so it follows screen density and ignores the user's font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)

        return holder
    }
}
