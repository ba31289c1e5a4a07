/*
 * List row presenter whose header, shadow and focus zoom can each be switched off, and whose bind
 * can update a row's contents in place. When the first payload is a list holding RowPart entries,
 * those parts go to the row's RowPartAdapter instead of a full rebind. The holder is taken
 * directly or, failing that, read from the mRowViewHolder field by reflection. Any other payload,
 * or a holder that cannot be resolved, takes the normal full bind.
 */
package app.ui.presenter

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.RowHeaderPresenter
import app.di2.StraumeListRow
import app.ui2.RowPartAdapter
import java.lang.reflect.Field
import lv.lmt.straume.model.ui.RowPart

open class StraumeListRowPresenter(
    headerEnabled: Boolean = true,
    shadowEnabled: Boolean = true,
    focusZoomEnabled: Boolean = true
) : ListRowPresenter(if (focusZoomEnabled) FocusHighlight.ZOOM_FACTOR_LARGE else FocusHighlight.ZOOM_FACTOR_NONE, false) {

    /**
     * The Java callers' form of the default arguments: each bit of [mask] (1 header, 2 shadow, 4
     * focus zoom) set leaves that argument at its default, true.
     */
    constructor(headerEnabled: Boolean, shadowEnabled: Boolean, focusZoomEnabled: Boolean, mask: Int) : this(
        if (mask and 1 != 0) true else headerEnabled,
        if (mask and 2 != 0) true else shadowEnabled,
        if (mask and 4 != 0) true else focusZoomEnabled,
    )

    init {
        super.isUsingDefaultShadow()
        super.setShadowEnabled(true)
        super.isFocusDimmerUsed()

        headerPresenter = if (headerEnabled) RowHeaderPresenter() else null
        // This runs after setShadowEnabled(true) above, so the constructor argument decides the
        // final shadow setting.
        this.shadowEnabled = shadowEnabled
    }

    protected override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        val vh = super.createRowViewHolder(parent)
        val lrvh = vh.view as ListRowView
        val gridView = lrvh.gridView
        val holder = StraumeListRowViewHolder(lrvh, gridView, this)
        // Keeps up to 15 off-screen item views per row ready to reattach without rebinding, in
        // addition to the recycled view pool.
        holder.gridView.setItemViewCacheSize(15)
        return holder
    }

    override fun onBindViewHolder(holder: Presenter.ViewHolder?, item: Any?, payloads: List<Any>?) {
        // Elements that are not RowPart are dropped, so [[partA, "x", partB]] yields [partA,
        // partB]. No payloads, or [[]], gives null or an empty list, and the method falls through
        // to a full bind.
        val list = (payloads?.firstOrNull() as? List<*>)?.filterIsInstance<RowPart>()
        if (!list.isNullOrEmpty()) {
            var listRowViewHolder = holder as? StraumeListRowViewHolder
            if (listRowViewHolder == null && holder != null) {
                // Safely access the `mRowViewHolder` field
                try {
                    // Any reflection failure, such as the field not existing on the holder's
                    // class, is caught and leaves the holder unresolved.
                    val rowViewHolderField: Field = holder.javaClass.getDeclaredField("mRowViewHolder")
                    rowViewHolderField.isAccessible = true
                    listRowViewHolder = rowViewHolderField.get(holder) as? StraumeListRowViewHolder
                } catch (e: Exception) {
                    listRowViewHolder = null
                }
            }

            if (listRowViewHolder != null) {
                // Assumes the bound row is a StraumeListRow backed by a RowPartAdapter; otherwise
                // the cast throws.
                val adapter = (listRowViewHolder.row as StraumeListRow).adapter as RowPartAdapter
                adapter.setRowParts(list)
                return
            }
        }
        onBindViewHolder(holder, item)
    }

    class StraumeListRowViewHolder(view: View?, gridView: HorizontalGridView?, presenter: ListRowPresenter?) : ViewHolder(view, gridView, presenter)
}
