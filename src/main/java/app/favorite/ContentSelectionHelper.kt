package app.favorite

/** Removes a content from the active profile's favourites. */
interface ContentSelectionHelper {
    suspend fun removeFavoriteContent(contentId: Int)
}
