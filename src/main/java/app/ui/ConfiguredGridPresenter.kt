/*
 * Vertical grid presenter that first runs the default binding and then tunes the grid view. It
 * applies the item cache setup, uses the fragment's recycled view pool, and turns off item, layout
 * and state-list animations.
 */
package app.ui

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridPresenter
import app.ui.helpers.configureItemCache

class ConfiguredGridPresenter(
    private val fragment: SectionGridFragment
) : VerticalGridPresenter() {

    override fun onBindViewHolder(
        viewHolder: Presenter.ViewHolder?,
        item: Any?
    ) {
        super.onBindViewHolder(viewHolder, item)

        (viewHolder as VerticalGridPresenter.ViewHolder).gridView.apply {
            configureItemCache()
            // Every grid bound through the same fragment draws on this one pool for recycled item
            // views.
            setRecycledViewPool(fragment.recycledViewPool)

            itemAnimator = null
            layoutAnimation = null
            stateListAnimator = null
        }
    }
}
