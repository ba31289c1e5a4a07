package app.viewmodel.coroutines

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util2.OneShot
import lv.lmt.straume.activity.MainActivity
import lv.lmt.straume.viewmodel.LoginActivityViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The launch-intent job as the login screen starts it: a coroutine body (the last argument is unused). */
class LoadLaunchIntentJob(
    private val viewModel: LoginActivityViewModel,
    private val context: Context,
    private val intentData: Uri?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadLaunchIntentJob(viewModel, context, intentData)
}

suspend fun loadLaunchIntentJob(
    viewModel: LoginActivityViewModel,
    context: Context,
    intentData: Uri?,
) {
    // Only RuntimeException is caught, and it falls back to opening MainActivity, so intentEvents
    // still receives an intent when building it fails that way.
    val isHandled = try {
        viewModel.loginHelper.getLaunchIntent(
            context,
            intentData,
            viewModel.tvSubscriptionRepository,
            viewModel.contentRepository,
            viewModel.getCachedChannelUseCase,
            viewModel.analyticsTracker
        )
    } catch (e: RuntimeException) {
        // Fall back to the main screen when the launch intent can't be built
        Intent(context, MainActivity::class.java)
    }
    // The intent, built or fallback, is wrapped in OneShot before it is posted.
    viewModel.intentEvents.postValue(OneShot(isHandled))
}
