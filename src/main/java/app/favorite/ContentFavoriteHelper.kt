package app.favorite

/** Adds a content to the active profile's favourites. */
interface ContentFavoriteHelper {
    suspend fun addFavoriteContent(contentId: Int)
}
