package app.ui

import app.ui.dispatch.RunnableDispatcher
import lv.lmt.straume.fragment.SearchFragment

/**
 * Posted once the results grid is attached: binds the search screen's observers (results, editor
 * actions, error messages) to the view's lifecycle, which RunnableDispatcher's search kind does.
 */
class SearchFragmentRunnable(fragment: SearchFragment) : Runnable by RunnableDispatcher(fragment, 5)
