package app.viewmodel.coroutines

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import lv.lmt.straume.viewmodel.SearchViewModel

/**
 * Hands the query straight to runSearchIfChanged and adds nothing of its own.
 */
suspend fun instantSearchJob(viewModel: SearchViewModel, context: Context, query: String) =
    viewModel.runSearchIfChanged(context, query)

/**
 * [instantSearchJob] as the coroutine body the search screen's Java launches; the completion
 * passed in is not used, launch supplies its own.
 */
class InstantSearchJob(
    private val viewModel: SearchViewModel,
    private val context: Context,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        instantSearchJob(viewModel, context, query)
    }
}
