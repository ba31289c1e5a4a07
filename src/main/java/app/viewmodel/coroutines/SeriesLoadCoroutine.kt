/*
 * Loads a series for the series screen: resolves its content id, loads the series, sets the header
 * image, loads the remaining data, then clears loading; SeriesLoadCoroutine wraps this as a
 * launchable coroutine body.
 */
package app.viewmodel.coroutines

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import lv.lmt.straume.viewmodel.SeriesViewModel

internal suspend fun SeriesViewModel.seriesLoadCoroutine(seriesId: Int, type: String, context: Context) {
    val contentId = resolveSeriesContentId(seriesId, type)

    series = loadSeries(contentId)

    // Uses the background of the first portrait image, or an empty string when images is null or
    // none is portrait.
    headerBackgroundImage.setValue(
        series.images?.find { it.isPortrait() }?.backgroundImagePath ?: ""
    )

    loadData(context)

    // Reached only after loadData returns, so an exception thrown earlier leaves loading
    // unchanged.
    loading.postValue(false)
}

/**
 * [seriesLoadCoroutine] as the coroutine body the series screen launches; the completion passed
 * in is not used, launch supplies its own.
 */
class SeriesLoadCoroutine(
    private val viewModel: SeriesViewModel,
    private val seriesId: Int,
    private val type: String,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.seriesLoadCoroutine(seriesId, type, context)
    }
}
