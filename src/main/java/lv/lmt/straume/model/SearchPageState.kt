/*
 * Holds one snapshot of the search page: the typed term and its state, with suggestions, result
 * count and result sections that default to empty or zero.
 */
package lv.lmt.straume.model

import lv.lmt.straume.common.api.model.SearchTerm
import lv.lmt.straume.model.ui.SectionUiModel

data class SearchPageState(
    val searchTerm: String,
    val searchState: SearchState,
    val searchSuggestions: List<SearchTerm> = listOf(),
    val searchResultCount: Int = 0,
    val sectionUiModelList: List<SectionUiModel> = listOf()
)
