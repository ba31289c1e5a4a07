/*
 * Fetches all TV packs through the main API client, which is obtained from the provider on each
 * call, and returns its ApiResult unchanged, with no mapping or caching.
 */
package app.tv

import api.ApiClientProvider
import app.tvpack.TvPackRemoteDataSource
import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.TvPack
import network.ApiResult

class TvPackRemoteDataSourceImpl(
    val apiClientProvider: ApiClientProvider
) : TvPackRemoteDataSource {

    override suspend fun getAllTvPacks(): ApiResult<ApiData<List<TvPack>>> {
        val apiClient = apiClientProvider.getMainApiClient()
        val result = apiClient.getTvPacks()
        return result
    }
}
