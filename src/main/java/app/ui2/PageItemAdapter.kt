/*
 * Holds the rows of a Leanback page and updates them from a new PagePart list through a diff
 * rather than a full reset. The anonymous DiffCallback has three steps. areItemsTheSame first
 * pairs old and new items, by class and then by id or equality. areContentsTheSame decides whether
 * a paired item changed. getChangePayload packs only the changed fields into a Bundle, so a
 * presenter can update part of a row instead of rebinding it. Each header type uses string keys
 * that its presenter must read under the same names.
 */
package app.ui2

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.PresenterSelector
import app.di2.LivestreamDetailsHeader
import app.di2.PageHeader
import app.di2.PagePartListRow
import app.di2.PagePartRow
import app.di2.PlayableDetailsHeader
import app.di2.PlaylistHeader
import app.di2.ObservableUiModels
import app.di2.SeasonButtonRow
import app.di2.SectionHeader
import app.di2.SeriesHeader
import app.di2.StraumeListRow
import app.di2.ValidatedPagePartListRow
import lv.lmt.straume.model.ui.PagePart
import lv.lmt.straume.model.ui.RowPart
import lv.lmt.straume.model.ui.SearchHeaderUiModel
import lv.lmt.straume.model.ui.SearchInfoUiModel

class PageItemAdapter(
    presenterSelector: PresenterSelector,
) : ArrayObjectAdapter(presenterSelector) {
    /**
     * setItems diffs the current items against pagePartList with the callback below and sends only
     * the resulting inserts, removes, moves and changes to observers.
     */
    fun replaceItems(pagePartList: List<PagePart>) {
        setItems(
            pagePartList,
            object : DiffCallback<Any>() {
                // This is reached only for pairs that areItemsTheSame accepted, so the classes
                // already match and the casts below hold. Branches are tried top to bottom, so a
                // type that matches an earlier branch never reaches a later one. SectionHeader has
                // no branch here, so unless it matches an earlier one it always counts as changed.
                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(
                    oldItem: Any,
                    newItem: Any,
                ): Boolean =
                    when (newItem) {
                        is PageHeader -> newItem == oldItem
                        is PagePartListRow -> true
                        is SeasonButtonRow -> {
                            // Both adapters must be SeasonRowAdapter, or the cast throws. The row
                            // is unchanged only if the two seasonRows lists are equal.
                            val oldAdapter = (oldItem as SeasonButtonRow).adapter as SeasonRowAdapter
                            val newAdapter = newItem.adapter as SeasonRowAdapter
                            val oldSeasonListItems = oldAdapter.seasonRows
                            val newSeasonListItems = newAdapter.seasonRows
                            newSeasonListItems == oldSeasonListItems
                        }
                        is PagePartRow -> true
                        is StraumeListRow -> {
                            val newAdapter = newItem.adapter
                            val oldAdapter = (oldItem as StraumeListRow).adapter
                            // This compares element by element. Three equal items on each side
                            // give true, while sizes 3 and 4 give false at once. A null new
                            // adapter also gives false, so the row is treated as changed.
                            newAdapter?.run {
                                size() == oldAdapter.size() && (0 until size()).all {
                                    get(it) == oldAdapter.get(it)
                                }
                            } ?: false
                        }
                        is PlayableDetailsHeader -> {
                            val oldUiModel = oldItem as PlayableDetailsHeader
                            newItem == oldUiModel
                        }
                        is LivestreamDetailsHeader -> {
                            val oldLivestreamDetailsHeader = oldItem as LivestreamDetailsHeader
                            newItem == oldLivestreamDetailsHeader
                        }
                        is ValidatedPagePartListRow -> true
                        is SeriesHeader -> {
                            val oldSeriesHeader = oldItem as SeriesHeader
                            oldSeriesHeader == newItem
                        }
                        is PlaylistHeader -> newItem == (oldItem as PlaylistHeader)
                        is ObservableUiModels -> true
                        is SearchHeaderUiModel -> (oldItem as SearchHeaderUiModel) == newItem
                        is SearchInfoUiModel -> (oldItem as SearchInfoUiModel) == newItem
                        else -> false
                    }

                // The class check comes first, so a PlaylistHeader never pairs with a
                // SeriesHeader, even if both share a parent type handled below.
                override fun areItemsTheSame(
                    oldItem: Any,
                    newItem: Any,
                ): Boolean =
                    if (oldItem::class != newItem::class) {
                        false
                    } else {
                        // For these row types, and for the other branches that return true, any
                        // two items of the same class count as the same item. A new instance is
                        // then matched to an old one instead of being handled as a removal and an
                        // insertion.
                        when (newItem) {
                            is SeasonButtonRow,
                            is PagePartRow,
                            -> true
                            is PageHeader -> newItem == (oldItem as PageHeader)
                            is PagePartListRow -> true
                            is StraumeListRow -> newItem == (oldItem as StraumeListRow)
                            is ValidatedPagePartListRow -> true
                            is SectionHeader -> newItem == (oldItem as SectionHeader)
                            is PlayableDetailsHeader -> {
                                // Details headers keep their identity by content id, so a new
                                // model for the same video is an update and not a replacement.
                                val oldUiModel = oldItem as PlayableDetailsHeader
                                val newUiModel = newItem as PlayableDetailsHeader
                                newUiModel.videoDetailsUiModel.id == oldUiModel.videoDetailsUiModel.id
                            }
                            is LivestreamDetailsHeader -> {
                                val oldUiModel = oldItem as LivestreamDetailsHeader
                                val newUiModel = newItem as LivestreamDetailsHeader
                                newUiModel.countdownUiModel.id == oldUiModel.countdownUiModel.id
                            }
                            is SeriesHeader -> {
                                val oldSeriesHeader = oldItem as SeriesHeader
                                val newSeriesHeader = newItem as SeriesHeader
                                oldSeriesHeader.series.id == newSeriesHeader.series.id
                            }
                            is PlaylistHeader -> (oldItem as PlaylistHeader).playlist.id == newItem.playlist.id
                            is ObservableUiModels -> true
                            is SearchHeaderUiModel -> true
                            is SearchInfoUiModel -> {
                                // Two search info items are the same item when they show the same
                                // text resource, whatever else differs.
                                val oldSearchInfo = oldItem as SearchInfoUiModel
                                oldSearchInfo.infoTextResourceId == newItem.infoTextResourceId
                            }
                            else -> false
                        }
                    }

                // This is reached when an item was paired but its contents differ. A null result
                // means no payload, so the row is bound again in full. A StraumeListRow always
                // sends the RowPart entries of its new adapter, dropping any other entry types.
                // This branch assumes that adapter is an ArrayObjectAdapter.
                override fun getChangePayload(
                    oldItem: Any,
                    newItem: Any,
                ): Any? =
                    when (newItem) {
                        is StraumeListRow -> {
                            (newItem.adapter as ArrayObjectAdapter)
                                .unmodifiableList<Any>()
                                .filterIsInstance<RowPart>()
                        }

                        is PlayableDetailsHeader -> {
                            val bundle = Bundle()
                            val oldUiModel = oldItem as PlayableDetailsHeader
                            val newUiModel = newItem as PlayableDetailsHeader
                            // Only the fields that differ go into the bundle, so the presenter
                            // updates just those views.
                            if (oldUiModel.videoDetailsUiModel != newUiModel.videoDetailsUiModel) {
                                bundle.putParcelable(
                                    "playableUiModelState",
                                    newUiModel.videoDetailsUiModel,
                                )
                            }
                            if (oldUiModel.isFavorite != newUiModel.isFavorite) {
                                bundle.putBoolean(
                                    "playableFavoriteButtonState",
                                    newUiModel.isFavorite,
                                )
                            }
                            // An empty bundle becomes null. For example, if only isFavorite
                            // flipped to true, the result is a list of one bundle holding
                            // playableFavoriteButtonState=true.
                            bundle.takeIf { !it.isEmpty }?.let { listOf(it) }
                        }

                        is LivestreamDetailsHeader -> {
                            val bundle = Bundle()
                            val oldUiModel = oldItem as LivestreamDetailsHeader
                            val newUiModel = newItem as LivestreamDetailsHeader
                            // A changed countdown is written both here under the playable key and
                            // again under livestreamCountdownUiState, so presenters that read
                            // either key see the update.
                            if (oldUiModel.countdownUiModel != newUiModel.countdownUiModel) {
                                bundle.putParcelable(
                                    "playableUiModelState",
                                    newUiModel.countdownUiModel,
                                )
                            }
                            if (oldUiModel.isFavorite != newUiModel.isFavorite) {
                                bundle.putBoolean(
                                    "playableFavoriteButtonState",
                                    newUiModel.isFavorite,
                                )
                            }
                            if (oldUiModel.countdownUiModel != newUiModel.countdownUiModel) {
                                bundle.putParcelable(
                                    "livestreamCountdownUiState",
                                    newUiModel.countdownUiModel,
                                )
                            }
                            bundle.takeIf { !it.isEmpty }?.let { listOf(it) }
                        }

                        is SearchHeaderUiModel -> {
                            val bundle = Bundle()
                            val oldSearchUiModel = oldItem as SearchHeaderUiModel
                            val newSearchUiModel = newItem as SearchHeaderUiModel
                            if (oldSearchUiModel.searchTerm != newSearchUiModel.searchTerm) {
                                bundle.putString(
                                    "searchTerm",
                                    newSearchUiModel.searchTerm,
                                )
                            }
                            // putParcelableArrayList needs an ArrayList, so the suggestion list is
                            // copied into one.
                            if (oldSearchUiModel.searchSuggestionList != newSearchUiModel.searchSuggestionList) {
                                bundle.putParcelableArrayList(
                                    "searchSuggestionList",
                                    ArrayList(newSearchUiModel.searchSuggestionList),
                                )
                            }
                            // The state goes in as its toString text, so the reader must turn that
                            // string back into a state.
                            if (oldSearchUiModel.searchState != newSearchUiModel.searchState) {
                                bundle.putString(
                                    "searchStateString",
                                    newSearchUiModel.searchState.toString(),
                                )
                            }
                            bundle.takeIf { !it.isEmpty }?.let { listOf(it) }
                        }

                        is SeriesHeader -> {
                            val bundle = Bundle()
                            val oldUiModel = oldItem as SeriesHeader
                            val newUiModel = newItem as SeriesHeader
                            // Watched and favourite flags are diffed on their own, so one toggle
                            // updates just its button.
                            if (oldUiModel.isSeriesWatched != newUiModel.isSeriesWatched) {
                                bundle.putBoolean(
                                    "seriesWatchButtonState",
                                    newUiModel.isSeriesWatched,
                                )
                            }
                            if (oldUiModel.isAddedAsFavoriteContent != newUiModel.isAddedAsFavoriteContent) {
                                bundle.putBoolean(
                                    "seriesFavoriteButtonState",
                                    newUiModel.isAddedAsFavoriteContent,
                                )
                            }
                            bundle.takeIf { !it.isEmpty }?.let { listOf(it) }
                        }

                        is PlaylistHeader -> {
                            val bundle = Bundle()
                            val oldUiModel = oldItem as PlaylistHeader
                            val newUiModel = newItem as PlaylistHeader
                            // Only the favourite flag is diffed for playlists. Any other content
                            // change gives an empty bundle and so a full rebind.
                            if (oldUiModel.isFavorite != newUiModel.isFavorite) {
                                bundle.putBoolean(
                                    "playlistFavoriteButtonState",
                                    newUiModel.isFavorite,
                                )
                            }
                            bundle.takeIf { !it.isEmpty }?.let { listOf(it) }
                        }
                        else -> null
                    }
            },
        )
    }
}
