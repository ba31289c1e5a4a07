/*
 * Calls favoriteHelper with contentId when isAdd is true, and otherwise calls analyticsHelper with
 * the same contentId.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.viewmodel.CountdownViewModel

class AddOrRemoveFavoriteCoroutine(val isAdd: Boolean, val viewModel: CountdownViewModel, val contentId: Int) {
    suspend operator fun invoke() {
        if (isAdd) {
            val mAddFavorite = viewModel.favoriteHelper
            mAddFavorite(contentId)
        } else {
            val mAddFavorite2 = viewModel.analyticsHelper
            mAddFavorite2(contentId)
        }
    }
}
