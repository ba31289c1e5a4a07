/*
 * Controls selection, focus and description text in a Leanback rows fragment for a series page.
 * The rows sit at fixed adapter positions: season buttons at 1, the season description at 2,
 * episode cards at 3, and an episode description text row at 4. rowsFragment and rowsAdapter are
 * lateinit, so both must be assigned before any method runs. Selecting an item maps a season
 * number to a button index and an episode id to a card index, then updates the isSelected flags,
 * the description rows and button focus. View lookups go through getRowViewHolder, so rows without
 * a bound holder are silently skipped.
 */
package app.helper

import android.widget.TextView
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRowView
import app.di2.SeasonButtonRow as SeasonButtonListRow
import app.di2.PlaylistButtonRow as SeriesStraumeListRow
import app.rows.ContentRowPart
import app.ui.helpers.selectRow
import app.ui2.PageItemAdapter
import app.ui2.RowPartAdapter as RowPartDiffAdapter
import app.ui2.SeasonRowAdapter as SeasonBtnRowAdapter
import lv.lmt.straume.common.api.model.content.Episode
import lv.lmt.straume.model.ui.SeasonRowBtn
import lv.lmt.straume.view.SeasonBtnView

// Row positions in the rows adapter
private const val SEASONS_ROW = 1
/**
 * These positions must match the order of rowsAdapter, or the adapter casts below throw
 * ClassCastException.
 */
private const val SEASON_DESCRIPTION_ROW = 2
private const val CONTENT_ROW = 3

class SeasonRowsController() {
    lateinit var rowsFragment: RowsSupportFragment
    lateinit var rowsAdapter: PageItemAdapter

    fun selectEpisodeInRows(episode: Episode) {
        // A null season number falls back to position 1. An unknown season gives -1 from
        // findSeasonPosition.
        getRowGridView(SEASONS_ROW)?.selectedPosition = episode.seasonNumber?.let { findSeasonPosition(it) } ?: 1

        // If rowParts is null or no card has the episode's id, the selection is set to -1.
        getRowGridView(CONTENT_ROW)?.selectedPosition =
            ((rowsAdapter.get(CONTENT_ROW) as SeriesStraumeListRow).adapter as RowPartDiffAdapter).rowParts
                ?.indexOfFirst {
                    (it as? ContentRowPart)?.contentUiModel?.id == episode.id
                } ?: -1
    }

    /**
     * Gives null when no button has that season number, which clears the description row.
     */
    private fun findSeasonDescription(seasonNumber: Int) =
        ((rowsAdapter.get(SEASONS_ROW) as SeasonButtonListRow).adapter as SeasonBtnRowAdapter)
            .seasonRows
            .filterIsInstance<SeasonRowBtn>()
            .firstOrNull { it.seasonNr == seasonNumber }?.seasonDescription

    /**
     * Searches the whole seasonRows list, non-button entries included, so the index matches the
     * adapter position, or is -1 if absent.
     */
    fun findSeasonPosition(seasonNumber: Int) =
        ((rowsAdapter.get(SEASONS_ROW) as SeasonButtonListRow).adapter as SeasonBtnRowAdapter).seasonRows
            .indexOfFirst {
                it is SeasonRowBtn && it.seasonNr == seasonNumber
            }

    fun onRowItemSelected(item: Any?) {
        // Row 4 is cleared first, so it keeps text only while a ContentRowPart with a season
        // number is selected.
        setRowTitle(4, null)
        when (item) {
            is ContentRowPart -> {
                // A card without a season number returns early, leaving row 4 cleared and the
                // season buttons unchanged.
                val seasonNumber = item.contentUiModel.seasonNr ?: return
                val buttonPosition = findSeasonPosition(seasonNumber)
                setRowTitle(4, item.contentUiModel.description)
                // This is the same button position as buttonPosition and is passed on to
                // SeasonHighlighter.
                val seasonNr = findSeasonPosition(seasonNumber)

                ((rowsAdapter.get(SEASONS_ROW) as SeasonButtonListRow).adapter as SeasonBtnRowAdapter).let { adapter ->
                    adapter.seasonRows = adapter.seasonRows.map {
                        if (it is SeasonRowBtn) {
                            // Rebuilds the list so that only buttons of this season are marked
                            // selected, and every other button is unmarked.
                            it.copy(isSelected = it.seasonNr == seasonNumber)
                        } else {
                            it
                        }
                    }
                }

                val seasonDescription = findSeasonDescription(seasonNumber)
                setRowTitle(SEASON_DESCRIPTION_ROW, seasonDescription)
                forEachSeasonButton(SeasonHighlighter(seasonNr) as (Int, SeasonBtnView) -> Unit)
                getRowGridView(SEASONS_ROW)?.selectedPosition = buttonPosition
            }

            is SeasonRowBtn -> {
                val position = findSeasonPosition(item.seasonNr)
                // Position 2 is the season description row, written here with the literal index.
                setRowTitle(2, item.seasonDescription)
                // Only the button whose child index equals the season's position gets focus(true).
                forEachSeasonButton { index, btn ->
                    btn.focus(index == position)
                }
            }
        }
    }

    fun scrollToFirstEpisode(seasonNumber: Int) {
        // get all content row parts
        val contentRowParts =
            ((rowsAdapter.get(CONTENT_ROW) as SeriesStraumeListRow).adapter as RowPartDiffAdapter).rowParts
                ?.filterIsInstance<ContentRowPart>().orEmpty()

        // get the first available episode
        val firstEpisode: ContentRowPart? = contentRowParts
            .filter {
                it.contentUiModel.seasonNr == seasonNumber
            }.minByOrNull {
                // A missing episode number counts as 0. For example, with episodes 3, 1 and 2,
                // episode 1 is chosen. If the season has no cards, firstEpisode is null and
                // indexOf passes -1 to selectRow.
                it.contentUiModel.episodeNr ?: 0
            }

        // select the first episode
        rowsFragment.selectRow(CONTENT_ROW, contentRowParts.indexOf(firstEpisode))
    }

    fun forEachSeasonButton(action: (Int, SeasonBtnView) -> Unit) {
        getRowGridView(SEASONS_ROW)?.let { rowView ->
            (1..<rowView.childCount).forEach {
                val view = rowView.getChildAt(it) as SeasonBtnView?

                if (view != null) {
                    action(it, view)
                }
            }
        }
    }

    /**
     * Gives null when the row has no view holder or its view is not a ListRowView.
     */
    fun getRowGridView(position: Int): HorizontalGridView? =
        (rowsFragment.getRowViewHolder(position)?.view as? ListRowView)?.gridView

    /**
     * Only has an effect when the row's view is a TextView.
     */
    fun setRowTitle(position: Int, value: String?) {
        rowsFragment.getRowViewHolder(position)?.let {
            (it.view as? TextView)?.text = value
        }
    }

    /** Shows [episode] in the rows: its season button and its card selected. */
    fun play(episode: Episode) = selectEpisodeInRows(episode)

    /** A season button's click: the rows scroll to that season's first episode. */
    fun selectSeason(seasonNumber: Int) = scrollToFirstEpisode(seasonNumber)
}
