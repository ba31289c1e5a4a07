/*
 * Loads EPG program lists from the remote API. Each paged query asks the provider for the EPG
 * client and hands it, with a lambda that requests one page, to fetchPaged, which merges the pages
 * into a single list.
 */
package app.epg.storage

import api.ApiClientProvider
import app.holder.EpgDataSource
import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.content.EpgItem
import paginator.AllPagesLoader

class EpgRemoteDataSource(
    private val apiClientProvider: ApiClientProvider
) : EpgDataSource {

    private val pager = AllPagesLoader()
    /**
     * The shared AllPagesLoader calls apiCall with a page number and apiCaller to build the
     * combined list; every caller here requests 200 items per page.
     */
    private suspend fun <T, S> fetchPaged(
        apiCaller: S,
        apiCall: suspend (Int, S) -> ApiData<List<T>>
    ): List<T> = pager.getAllPagesAtOnce(apiCaller, apiCall)

    override suspend fun getAllProgramPages(channelId: String, airDate: String): List<EpgItem> =
        fetchPaged(apiClientProvider.getEpgApiClient()) { page, api ->
            api.getPrograms(channelId, airDate, page, 200)
        }

    override suspend fun getLinkedOnAirEpgItemList(): List<EpgItem> {
        // Not paged: only the data of one response is returned.
        return apiClientProvider.getEpgApiClient().getLinkedOnAirItems(50).data
    }

    override suspend fun getProgramsForChannel(
        channelId: Int,
        fromDate: String,
        toDate: String
    ): List<EpgItem> {
        return fetchPaged(apiClientProvider.getEpgApiClient()) { page, api ->
            api.getChannelPrograms(channelId, fromDate, toDate, page, 200)
        }
    }

    override suspend fun getProgramsUpdatedAfter(updatedAfter: String): List<EpgItem> =
        fetchPaged(apiClientProvider.getEpgApiClient()) { page, api ->
            api.getUpdatedPrograms(updatedAfter, page, 200)
        }
}
