/*
 * Turns an optional URI into an Intent through the view model's parser and publishes it wrapped in
 * OneShot. It runs as a coroutine body and ignores the scope it receives. The parser is given the
 * view model's subscription and content repositories, its cached channel use case and its optional
 * arguments.
 */
package app.viewmodel.coroutines

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util2.OneShot
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.ChosenProfileViewModel

class PrepareIntentContinuation(
    private val viewModel: ChosenProfileViewModel,
    private val context: Context,
    private val uri: Uri?
) : suspend (CoroutineScope) -> Unit {
    // The fragment starts it with launch, as the coroutine body (the last argument is unused).
    constructor(viewModel: ChosenProfileViewModel, context: Context, uri: Uri?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, context, uri)

    override suspend fun invoke(scope: CoroutineScope) {
        val intent: Intent = viewModel.intentUriParser.parse(
            context,
            uri,
            viewModel.tvSubscriptionRepository,
            viewModel.contentRepository,
            viewModel.getCachedChannelUseCase,
            viewModel.optionalArgs
        )
        // The value is assigned directly rather than posted, so this must run on the main thread.
        viewModel.intentLiveData.value = OneShot(intent)
    }
}
