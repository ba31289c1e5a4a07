/*
 * Turns a click on a content item into an Intent and hands it to the view model's intent events.
 * The content type string picks which builder on the view model's click helper is used, and an
 * intent is posted only when one was built.
 */
package app.viewmodel.coroutines

import android.content.Context
import android.content.Intent
import app.util2.OneShot
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.viewmodel.BaseActivityViewModel

class PlayableClickTask(
    private val viewModel: BaseActivityViewModel,
    private val context: Context,
    private val contentModel: ContentUiModel,
    private val referrer: String,
    private val position: Int,
) {

    suspend fun run() {
        // A null player intent ends run before anything is posted, and a null YouTube id is passed
        // on as an empty string.
        val intent: Intent =
            when (contentModel.type) {
                "TvChannel" ->
                    viewModel.playableClickHelper
                        .createTvChannelIntent(context, contentModel.id, referrer)

                "YouTube" ->
                    viewModel.playableClickHelper
                        .createYoutubeIntent(contentModel.youtubeId.orEmpty(), referrer)

                else ->
                    viewModel.playableClickHelper
                        .createPlayerIntent(context, contentModel, position, referrer) ?: return
            }

        viewModel.intentEvents.postValue(OneShot(intent))
    }
}
