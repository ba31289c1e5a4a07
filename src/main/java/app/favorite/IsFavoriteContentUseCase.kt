/*
 * Reports whether a content id is a favorite, checking on the default dispatcher and asking the
 * profile data source only when the content cache holds data.
 */
package app.favorite

import app.cache.ContentCacheHolder
import app.playback.DispatcherProvider
import app.playback.defaultDispatcher
import app.profile2.ProfileDataSource
import kotlinx.coroutines.withContext

internal class IsFavoriteContentUseCase(
    private val profileDataSource: ProfileDataSource,
    private val profileState: ContentCacheHolder,
    private val dispatcherProvider: DispatcherProvider,
) : IsFavoriteContentContract {
    override suspend operator fun invoke(contentId: Int): Boolean =
        withContext(dispatcherProvider.defaultDispatcher) {
            // An empty cache gives false straight away, without querying the data source.
            if (profileState.isCacheEmpty()) return@withContext false
            profileDataSource.isFavoriteContent(contentId)
        }
}
