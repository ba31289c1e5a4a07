package app.favorite

/**
 * Removes a content from the active profile's favourites (RemoveFavoriteContentImpl). The screens
 * hold it under their own names: invoke for AnalyticsHelper, removeFavoriteContent for the others.
 */
interface RemoveFavoriteContent : AnalyticsHelper, ContentSelectionHelper, FavoriteUpdater {
    override suspend operator fun invoke(contentId: Int)

    override suspend fun removeFavoriteContent(contentId: Int) = invoke(contentId)
}
