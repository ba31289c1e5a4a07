package tve

import lv.lmt.straume.common.api.model.TveCode
import network.ApiResult

/** The TV-everywhere code of this device, and unlinking a TV from it. */
interface TveDataSource {
    suspend fun getTveCodeResponse(): ApiResult<TveCode>

    suspend fun unlinkTv(tveCode: String, activeDevice: Int): ApiResult<Unit>
}
