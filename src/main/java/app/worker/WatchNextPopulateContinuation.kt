package app.worker

import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.worker.RecommendationsWorker

internal suspend fun RecommendationsWorker.populateWatchNextData(data: ApiData<List<Content>>) {
    // Works on the list inside the ApiData wrapper, not the wrapper itself.
    data.data.updateWatchNext()
}

/** The watch-next call answers a bare list (ContentApi.getWatchNextContents), populated the same way. */
internal suspend fun RecommendationsWorker.populateWatchNextData(data: List<Content>) = populateWatchNextData(ApiData(data))
