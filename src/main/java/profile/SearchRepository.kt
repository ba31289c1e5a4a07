package profile

import app.playback.DispatcherProvider

/**
 * The details screens' lookups of the active profile's cached state.
 */
interface SearchRepository {
    val dispatcherProvider: DispatcherProvider

    /** Whether a content is among the profile's favourites. */
    suspend fun checkFavorite(contentId: Int): Boolean
}
