package app.tv

import api.ApiClientProvider
import app.tvpack.TvPackRepository
import lv.lmt.straume.common.api.model.TvPack
import network.ApiResult

class TvPackRemoteDataSourceImpl(
    val apiClientProvider: ApiClientProvider
) : TvPackRepository {

    /**
     * The client's ApiResult is returned unchanged, with no catching or mapping here.
     */
    override suspend fun getAllTvPacks(): ApiResult<List<TvPack>> {
        val apiClient = apiClientProvider.getMainApiClient()
        val result = apiClient.getTvPacks()
        return result
    }
}
