package app.viewmodel.coroutines

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import lv.lmt.straume.viewmodel.SeriesViewModel

internal suspend fun SeriesViewModel.seriesRefreshCoroutine(context: Context) {
    loadData(context)

    // loading.m(false) runs only after loadData completes without throwing.
    loading.setValue(false)
}

/**
 * [seriesRefreshCoroutine] as the coroutine body the series screen launches; the completion
 * passed in is not used, launch supplies its own.
 */
class SeriesRefreshCoroutine(
    private val viewModel: SeriesViewModel,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.seriesRefreshCoroutine(context)
    }
}
