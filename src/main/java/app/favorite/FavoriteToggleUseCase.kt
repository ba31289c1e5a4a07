package app.favorite

/** Adds a content to the active profile's favourites, or removes it. */
interface FavoriteToggleUseCase {
    suspend operator fun invoke(contentId: Int, isFavorite: Boolean)

    /** Adds, under the name the series' favourite body (addOrRemoveFavoriteContent) uses. */
    suspend fun addPlaylistToFavorite(contentId: Int) = invoke(contentId, true)

    /** Removes, under the name the series' favourite body (addOrRemoveFavoriteContent) uses. */
    suspend fun removePlaylistFromFavorite(contentId: Int) = invoke(contentId, false)
}
