package app.favorite

/**
 * Whether a content is among the active profile's favourites (IsFavoriteContentUseCase). The
 * screens hold it under their own names.
 */
interface IsFavoriteContentContract :
    NavigationHelper, ContentLinkHelper, FavoriteContentUseCase, FavoriteContentSource, FavoriteSettings {
    override suspend operator fun invoke(contentId: Int): Boolean

    override suspend fun isFavoriteContent(contentId: Int): Boolean = invoke(contentId)

    override suspend fun isFavorite(contentId: Int): Boolean = invoke(contentId)
}
