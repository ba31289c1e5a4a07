package app.viewmodel.coroutines

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util2.OneShot
import lv.lmt.straume.viewmodel.ChosenProfileViewModel

class PrepareIntentContinuation(
    private val viewModel: ChosenProfileViewModel,
    private val context: Context,
    private val uri: Uri
) {
    suspend fun run() {
        // The parser gets the repositories, cached-channel use case and optional args from the
        // view model; the intent is emitted once via OneShot.
        val intent: Intent = viewModel.intentUriParser.parse(
            context,
            uri,
            viewModel.tvSubscriptionRepository,
            viewModel.contentRepository,
            viewModel.getCachedChannelUseCase,
            viewModel.optionalArgs
        )
        viewModel.intentLiveData.value = OneShot(intent)
    }
}
