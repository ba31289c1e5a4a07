package app.favorite

/** The playlist screen's favourites: the store it adds to. */
interface FavoriteRepository {
    suspend fun addFavoriteContent(contentId: Int)
}
