/*
 * Adds a content id to the profile's favorites by calling the data source on the default
 * dispatcher, and returns whatever that call returns.
 */
package app.favorite

import app.profile2.ProfileDataSource
import app.playback.DispatcherProvider
import app.playback.defaultDispatcher
import kotlinx.coroutines.withContext

internal class AddFavoriteContentImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val profileRepository: ProfileDataSource,
) : AddFavoriteContent {
    override suspend fun invoke(contentId: Int) =
        withContext(dispatcherProvider.defaultDispatcher) {
            profileRepository.addFavoriteContent(contentId)
        }
}
