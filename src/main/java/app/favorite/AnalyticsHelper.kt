package app.favorite

/** Removes a content from the active profile's favourites. */
interface AnalyticsHelper {
    suspend operator fun invoke(contentId: Int)
}
