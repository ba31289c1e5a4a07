package app.favorite

import app.content2.ProfileRepository
import app.playback.DispatcherProvider
import kotlinx.coroutines.withContext

internal class RemoveFavoriteContentImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val profileRepository: ProfileRepository,
) : RemoveFavoriteContent {
    /**
     * Same as adding: the local data source removal runs on the default dispatcher.
     */
    override suspend fun invoke(contentId: Int) =
        withContext(dispatcherProvider.defaultDispatcher) {
            profileRepository.profileLocalDataSource.removeFavoriteContent(contentId)
        }
}
