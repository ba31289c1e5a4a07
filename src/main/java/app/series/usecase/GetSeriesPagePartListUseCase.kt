/*
 * Builds the series detail page as a list of page rows on the main dispatcher: an optional season
 * selector, then one episode row holding every episode of every season. Episodes become UI models,
 * are optionally wrapped by the content decorator to show access status, and go into a
 * RowPartAdapter, while season buttons go into a SeasonRowAdapter. Each adapter is filled within
 * the same call that adds its row.
 */
package app.series.usecase

import app.ui2.RowPartAdapter
import app.ui2.SeasonRowAdapter
import app.content.ContentDecorator
import app.playback.DispatcherProvider
import app.helper.ContentUiModelMapper
import kotlinx.coroutines.withContext
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.Season
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.model.ui.PagePart
import lv.lmt.straume.model.ui.SeasonRowBtn
import lv.lmt.straume.model.ui.SeasonRowTitle
import app.rows.ContentRowPart
import app.ui.presenter.CardPresenterSelector
import app.ui.presenter.SeasonPresenterSelector
import app.di2.PagePartRow
import app.di2.PlaylistButtonRow
import app.di2.SeasonButtonRow

class GetSeriesPagePartListUseCase(
    private val dispatcherProvider: DispatcherProvider,
    private val contentUiModelHelper: ContentUiModelMapper,
    private val contentDecorator: ContentDecorator,
    private val episodeRowFactory: CardPresenterSelector,
) : SeriesPagePartUseCase {
    override suspend operator fun invoke(
        series: Series,
        selectedSeasonNumber: Int?,
        showAccessStatus: Boolean
    ): List<PagePart> = withContext(dispatcherProvider.main()) {
        val rows = mutableListOf<PagePart>()

        // flatMap keeps season order and then episode order within each season;
        // selectedSeasonNumber marks a button but does not filter these episodes.
        val episodes = contentUiModelHelper
            .toUiModels(series.seasons.flatMap(Season::episodes))
            .map {
                ContentRowPart(
                    if (showAccessStatus) {
                        contentDecorator(it)
                    } else {
                        it
                    }
                )
            }

        val seasonsAdapter = SeasonRowAdapter(SeasonPresenterSelector())
        val contentAdapter = RowPartAdapter(episodeRowFactory)

        // The season selector row is only shown when the series has seasons.
        val seasonButtonRow = SeasonButtonRow(seasonsAdapter)
        if (series.seasons.isNotEmpty()) {
            rows += seasonButtonRow
            rows += PagePartRow()
            seasonsAdapter.setSeasonRows(buildList {
                // The title entry comes first, ahead of one button per season.
                add(SeasonRowTitle(R.string.seasons_label))
                // A button is selected only when its number equals selectedSeasonNumber; null
                // selects none, and seasons sharing that number would all be selected.
                addAll(series.seasons.map { season ->
                    SeasonRowBtn(
                        season.number,
                        selectedSeasonNumber?.let { season.number == it } ?: false,
                        season.description
                    )
                })
            })
        }

        // The episode row is added even when the series has no seasons or episodes.
        rows += PlaylistButtonRow("episode_row", null, contentAdapter)

        rows += PagePartRow()
        contentAdapter.setRowParts(episodes)

        rows
    }
}
