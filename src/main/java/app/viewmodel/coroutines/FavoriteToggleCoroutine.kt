/*
 * Adds the content item to favorites when isFavorite is true and removes it otherwise. The add and
 * the removal go through two different helpers of the view model.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.viewmodel.VideoViewModel

/**
 * Body of the addOrRemoveFavoriteContent coroutine of [VideoViewModel].
 */

class FavoriteToggleCoroutine(
  private val isFavorite: Boolean,
  private val model: VideoViewModel,
  private val contentId: Int,
) {
  suspend fun invoke() {
    if (isFavorite) model.contentFavoriteHelper.addFavoriteContent(contentId)
    else model.contentSelectionHelper.removeFavoriteContent(contentId)
  }
}
