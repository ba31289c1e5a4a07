package app.series.usecase

import android.content.Context
import lv.lmt.straume.model.ui.PagePart
import network.ApiResult

/**
 * The rows of the page of the TV pack a series needs.
 */
interface TvPackPagePartUseCase {
    suspend operator fun invoke(context: Context, seriesTvPackIdentifier: String): ApiResult<List<PagePart>>
}
