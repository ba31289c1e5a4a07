package app.series.usecase

import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.model.ui.PagePart

/**
 * The rows of a series page: season buttons and episodes.
 */
interface SeriesPagePartUseCase {
    suspend operator fun invoke(
        series: Series,
        selectedSeasonNumber: Int?,
        showAccessStatus: Boolean
    ): List<PagePart>
}
