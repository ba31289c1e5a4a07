package app.viewmodel.coroutines

import android.content.Context
import lv.lmt.straume.viewmodel.SearchViewModel

/**
 * Hands the query straight to runSearchIfChanged and adds nothing of its own.
 */
suspend fun instantSearchJob(viewModel: SearchViewModel, context: Context, query: String) =
    viewModel.runSearchIfChanged(context, query)
