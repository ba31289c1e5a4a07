/*
 * Implements TveDataSource by passing each call to the user API client from ApiClientProvider and
 * returning its ApiResult unchanged. The client is requested again on every call.
 */
package framework.tve

import api.ApiClientProvider
import lv.lmt.straume.common.api.model.TveCode
import network.ApiResult
import tve.TveDataSource

class TveDataSourceImpl(
    private val apiClientProvider: ApiClientProvider,
) : TveDataSource {
    override suspend fun getTveCodeResponse(): ApiResult<TveCode> = apiClientProvider.getUserApiClient().getTveCode()

    override suspend fun unlinkTv(
        tveCode: String,
        activeDevice: Int,
    ): ApiResult<Unit> = apiClientProvider.getUserApiClient().unlinkTv(tveCode, activeDevice)
}
