/*
 * Waits 3000 ms, then calls TvHelpers.cancelScope on the given scope before handing the query to
 * runSearchIfChanged.
 */
package app.viewmodel.coroutines

import android.content.Context
import app.tv.util.TvHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import lv.lmt.straume.viewmodel.SearchViewModel

suspend fun startSearchJob(scope: CoroutineScope, viewModel: SearchViewModel, context: Context, query: String) {
    delay(3000L)
    TvHelpers.cancelScope(scope)
    viewModel.runSearchIfChanged(context, query)
}
