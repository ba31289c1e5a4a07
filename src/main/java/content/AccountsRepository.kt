package content

import app.playback.DispatcherProvider
import app.playerui.TveCodeUiModel
import network.ApiResult
import time.Clock
import tve.TveDataSource

/**
 * Merging accounts: the TV-everywhere code (and its link) that ties this device to the user's
 * account on the web.
 */
class AccountsRepository(
    private val tveDataSource: TveDataSource,
    val dispatcherProvider: DispatcherProvider
) {
    /** A new code; expiresInMs is the time left until it expires. */
    @Suppress("UNCHECKED_CAST")
    suspend fun requestTveCode(): ApiResult<TveCodeUiModel> =
        when (val response = tveDataSource.getTveCodeResponse()) {
            is ApiResult.Success -> response.data.let {
                ApiResult.Success(TveCodeUiModel(it.code, it.link, it.expiresAt.millis - Clock.now()))
            }
            else -> response as ApiResult<TveCodeUiModel>
        }
}
