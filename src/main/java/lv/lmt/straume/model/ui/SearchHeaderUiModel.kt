/*
 * Holds the search header's current term, suggestion list and search state, plus the callbacks
 * that run a search and handle editor actions.
 */
package lv.lmt.straume.model.ui

import android.content.Context
import lv.lmt.straume.common.api.model.SearchTerm
import lv.lmt.straume.model.SearchState

data class SearchHeaderUiModel(
    val searchTerm: String,
    val searchSuggestionList: List<SearchTerm>,
    val searchState: SearchState,
    val onSearch: (Context, String) -> Unit,
    val onEditorAction: (Int) -> Boolean,
) : PagePart
