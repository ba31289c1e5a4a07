package app.content2

import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.SearchResults

/**
 * The search results for [query], with their sections when [includeSections] is set; fetched on
 * the default dispatcher.
 */
suspend fun ProfileDependencies.search(query: String, sectionIds: List<Int>, includeSections: Boolean): SearchResults =
    withContext(dispatcherProvider.defaultDispatcher()) {
        SearchResultsFetcher(this@search, query, sectionIds, includeSections).getSearchResults()
    }
