package tve

import app.user2.UserRepository
import network.ApiResult

/**
 * The TV link as the subscription screen uses it: unlinking goes through the data source, and the
 * stored user is fetched again so that its TV links and hasTveAuth follow.
 */
class TveRepository(
    private val tveDataSource: TveDataSource,
    private val userRepository: UserRepository,
) {
    suspend fun unlinkTvAuth(tveCode: String, activeDevice: Int): ApiResult<Unit> {
        val result = tveDataSource.unlinkTv(tveCode, activeDevice)
        if (result is ApiResult.Success) userRepository.refreshUser()
        return result
    }
}
