package app.favorite

/** The playlist screen's favourites: the store it adds to. */
interface FavoriteRepository {
    suspend fun addFavoriteContent(contentId: Int)

    /** addFavoriteContent under the name the playlist's favourite click uses. */
    suspend fun addPlaylistToFavorite(contentId: Int) = addFavoriteContent(contentId)
}
