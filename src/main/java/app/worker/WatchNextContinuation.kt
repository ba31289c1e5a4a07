/*
 * Fetches watch-next contents in the calling coroutine, then launches their population on the IO
 * dispatcher without waiting for it.
 */
package app.worker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lv.lmt.straume.worker.RecommendationsWorker

private suspend fun RecommendationsWorker.populateWatchNext(coroutineScope: CoroutineScope) {
    val data = apiClientProvider.getMainApiClient().getWatchNextContents()

    coroutineScope.launch(dispatcherProvider.io()) {
        populateWatchNextData(data)
    }
}
