package app.favorite

/**
 * Adds a content to the active profile's favourites (AddFavoriteContentImpl). The screens hold it
 * under their own names: invoke for FavoriteHelper, addFavoriteContent for the others.
 */
interface AddFavoriteContent : FavoriteHelper, ContentFavoriteHelper, FavoriteRepository {
    override suspend operator fun invoke(contentId: Int)

    override suspend fun addFavoriteContent(contentId: Int) = invoke(contentId)
}
