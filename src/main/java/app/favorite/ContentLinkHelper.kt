package app.favorite

/** Whether a content is among the active profile's favourites. */
interface ContentLinkHelper {
    suspend operator fun invoke(contentId: Int): Boolean
}
