package app.favorite

/** Adds a content to the active profile's favourites. */
interface FavoriteHelper {
    suspend operator fun invoke(contentId: Int)
}
