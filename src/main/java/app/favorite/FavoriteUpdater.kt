package app.favorite

/** The playlist screen's favourites: the store it removes from. */
interface FavoriteUpdater {
    suspend fun removeFavoriteContent(contentId: Int)

    /** removeFavoriteContent under the name the playlist's favourite click uses. */
    suspend fun removePlaylistFromFavorite(contentId: Int) = removeFavoriteContent(contentId)
}
