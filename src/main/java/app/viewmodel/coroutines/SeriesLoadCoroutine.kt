package app.viewmodel.coroutines

import android.content.Context
import lv.lmt.straume.viewmodel.SeriesViewModel

internal suspend fun SeriesViewModel.seriesLoadCoroutine(seriesId: Int, type: String, context: Context) {
    val contentId = resolveSeriesContentId(seriesId, type)

    series = loadSeries(contentId)

    // Header background takes the first portrait image's path, or an empty string when images is
    // null or none is portrait.
    le.v.i(
        headerBackgroundImage,
        series.images?.find { it.isPortrait }?.backgroundImagePath ?: ""
    )

    loadData(context)

    loading.setValue(false)
}
