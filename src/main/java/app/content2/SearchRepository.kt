package app.content2

import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.SearchResults

/** The search's API access: the API clients and the dispatchers. */
typealias SearchRepository = ProfileDependencies

/**
 * The search results for [query], with their sections when [includeSections] is set; fetched on
 * the default dispatcher.
 */
suspend fun SearchRepository.search(query: String, sectionIds: List<Int>, includeSections: Boolean): SearchResults =
    withContext(dispatcherProvider.defaultDispatcher()) {
        SearchResultsFetcher(this@search, query, sectionIds, includeSections).getSearchResults()
    }
