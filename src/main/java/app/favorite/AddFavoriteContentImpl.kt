package app.favorite

import app.content2.ProfileRepository
import app.playback.DispatcherProvider
import kotlinx.coroutines.withContext

internal class AddFavoriteContentImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val profileRepository: ProfileRepository,
) : AddFavoriteContent {
    /**
     * Switches to the default dispatcher, so the local data source write runs off the caller's
     * thread.
     */
    override suspend fun invoke(contentId: Int) =
        withContext(dispatcherProvider.defaultDispatcher) {
            profileRepository.profileLocalDataSource.addFavoriteContent(contentId)
        }
}
