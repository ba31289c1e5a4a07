package app.favorite

/**
 * Adds a content to the active profile's favourites when [FavoriteToggleUseCase.invoke] is asked
 * for a favourite, removes it otherwise.
 */
class ToggleFavoriteContentImpl(
    private val addFavoriteContent: AddFavoriteContent,
    private val removeFavoriteContent: RemoveFavoriteContent,
) : FavoriteToggleUseCase {
    override suspend fun invoke(contentId: Int, isFavorite: Boolean) {
        if (isFavorite) addFavoriteContent(contentId) else removeFavoriteContent(contentId)
    }
}
