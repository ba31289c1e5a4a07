/*
 * Runs one page search for a fixed query and set of section ids, and returns the result data.
 */
package app.content2

import lv.lmt.straume.common.api.model.SearchResults

class SearchResultsFetcher(private val repository: ProfileDependencies,
                           private val query: String,
                           private val sectionIds: List<Int>,
                           private val includeSections: Boolean) {

    suspend fun getSearchResults(): SearchResults {
        val searchApi = repository.apiClientProvider.getSearchApiClient()
        // The literal "sections" is passed only when includeSections is set; otherwise the
        // argument is null.
        val sections = if (includeSections) "sections" else null
        return searchApi.searchPages(query, sectionIds, sections).let {
            val data = it.data
            // Copies the count from the response meta into the data, or 0 when the meta or its
            // count is missing.
            data.searchResultCount = it.meta?.searchResultsCount ?: 0
            data
        }
    }
}
