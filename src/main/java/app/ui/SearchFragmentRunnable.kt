package app.ui

import app.ui.helpers.selectRow
import lv.lmt.straume.fragment.SearchFragment

/**
 * Posted once the results grid is attached: selects the first row, the search header, so focus
 * starts on the search field.
 */
class SearchFragmentRunnable(private val fragment: SearchFragment) : Runnable {
    override fun run() {
        fragment.rowsFragment.selectRow(SearchFragment.INDEX_ZERO, SearchFragment.INDEX_ZERO)
    }
}
