/*
 * Reacts to a click on a record tab. Only when the clicked type differs from the view model's
 * selected tab does it select the new tab, trim the rows and then re-highlight each tab in the
 * tabs row.
 */
package lv.lmt.straume.fragment

import androidx.leanback.widget.ListRowView
import lv.lmt.straume.model.ui.RecordTabUiModel
import lv.lmt.straume.view.RecordTabView
import app.ui.RecordTabHighlightAction

class RecordTabClickHandler(
    private val fragment: RecordsCategoryFragment
) : (RecordTabView, RecordTabUiModel.Type) -> Unit {

    override fun invoke(view: RecordTabView, type: RecordTabUiModel.Type) {
        if (fragment.viewModel.selectedTab != type) {
            fragment.viewModel.selectTab(type)
            // Remove all rows after the first two
            fragment.rowsPresenter.removeItems(2, fragment.rowsPresenter.size() - 1)
            // Update which tab is highlighted
            val highlighter = RecordTabHighlightAction(view)
            // The tabs row is found by the position of tabsPresenter in rowsPresenter; if that row
            // has no bound view holder, no highlight is updated.
            fragment.rowsFragment.getRowViewHolder(
                fragment.rowsPresenter.indexOf(fragment.tabsPresenter)
            )?.let {
                // This return leaves invoke entirely, not just the let block.
                val listRowView = it.view as? ListRowView ?: return
                val gridView = listRowView.gridView
                // Only tab views the grid currently holds as children are visited, each passed
                // with its child index.
                for (index in 0 until gridView.childCount) {
                    (gridView.getChildAt(index) as RecordTabView?)?.let { tab ->
                        highlighter.invoke(index, tab)
                    }
                }
            }
        }
    }
}
