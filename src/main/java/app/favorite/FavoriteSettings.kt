package app.favorite

/** The playlist screen's favourites: whether a playlist is among them. */
interface FavoriteSettings {
    suspend fun isFavorite(contentId: Int): Boolean
}
