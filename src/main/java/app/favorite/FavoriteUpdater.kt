package app.favorite

/** The playlist screen's favourites: the store it removes from. */
interface FavoriteUpdater {
    suspend fun removeFavoriteContent(contentId: Int)
}
