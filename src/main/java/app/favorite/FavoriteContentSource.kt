package app.favorite

/** Whether a content is among the active profile's favourites. */
interface FavoriteContentSource {
    suspend fun isFavoriteContent(contentId: Int): Boolean
}
