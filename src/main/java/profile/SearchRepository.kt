package profile

import app.playback.DispatcherProvider
import app.settings2.SettingsRepository
import app.ui.defaults.OptionalArgs
import app.ui.helpers.unwrapResult

/**
 * The details screens' lookups of the active profile's cached state (SearchRepositoryImpl holds
 * the progress source, the content fetcher, the settings and the dispatchers).
 */
interface SearchRepository {
    val cache: GetContentProgressUseCase
    val localDataSource: OptionalArgs
    val settingsRepository: SettingsRepository
    val dispatcherProvider: DispatcherProvider

    /**
     * Whether the content was watched into its end credits, so that its play click starts it over
     * (PlayClickContinuation resets its progress): as the player's own check
     * (PlayerActivityViewModel.resetContentProgressIfNecessary), with the content's credits length,
     * or the settings' default one when the content has none.
     */
    suspend fun checkFavorite(contentId: Int): Boolean {
        val watched = cache.getWatchSeconds(contentId)
        val creditsLength = localDataSource(contentId).unwrapResult().creditsLength
            ?: settingsRepository.getSettings().defaultVideoCreditsLength.toLong()
        return watched.seconds >= watched.totalSeconds - creditsLength
    }
}
