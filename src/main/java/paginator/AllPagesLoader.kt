package paginator

import app.tv.util.TvHelpers
import kotlinx.coroutines.async
import lv.lmt.straume.common.api.model.ApiData

class AllPagesLoader {
    // Loads the first page, then fetches the remaining pages concurrently and appends them in order.
    suspend fun <T, R> getAllPagesAtOnce(
        parameter: R,
        pageFetcher: suspend (Int, R) -> ApiData<List<T>>,
    ): List<T> = TvHelpers.collectInScope {
        val firstPage = pageFetcher(1, parameter)
        val allItems = firstPage.data
        // Missing meta means one page; then 2..1 is empty and no extra requests are made.
        val totalPages = firstPage.meta?.lastPage ?: 1
        val deferredPages = (2..totalPages).map { page ->
            async {
                pageFetcher(page, parameter)
            }
        }
        // Awaiting in list order keeps page order.
        val allPagesData = deferredPages.map { it.await().data }
        allItems + allPagesData.flatten()
    }
}
