package app.favorite

/** Adds a content to the active profile's favourites, or removes it. */
interface FavoriteToggleUseCase {
    suspend operator fun invoke(contentId: Int, isFavorite: Boolean)
}
