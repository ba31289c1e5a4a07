package app.favorite

/** Whether a content is among the active profile's favourites. */
interface FavoriteContentUseCase {
    suspend operator fun invoke(contentId: Int): Boolean
}
