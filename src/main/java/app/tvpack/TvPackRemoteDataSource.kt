package app.tvpack

import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.TvPack
import network.ApiResult

/**
 * The TV packs as the API serves them.
 */
interface TvPackRemoteDataSource {
    suspend fun getAllTvPacks(): ApiResult<ApiData<List<TvPack>>>
}
