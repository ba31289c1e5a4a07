package app.viewmodel.coroutines

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lv.lmt.straume.viewmodel.SubscriptionViewModel

/** The view model's TVE status update, as loadSubscriptionsCoroutine calls it. */
fun SubscriptionViewModel.updateTveStatus() = SubscriptionViewModel.updateTveStatus(this)

/**
 * Loads the user's contracts with their packs and the support texts (loadSubscriptionsCoroutine)
 * on the main thread, the view model's error handler taking its failures.
 */
fun SubscriptionViewModel.loadSubscriptions(context: Context) {
    val appContext = context.applicationContext
    viewModelScope.launch(coroutineErrorHandler + dispatchers.main()) {
        loadSubscriptionsCoroutine(appContext, this)
    }
}

/**
 * Unlinks the user's TV (UnlinkTvContinuation) once the unlink confirmation is confirmed, on the
 * main thread (it sets the loading and TVE state directly), the view model's error handler taking
 * its failures.
 */
fun SubscriptionViewModel.unlinkTv() {
    viewModelScope.launch(coroutineErrorHandler + dispatchers.main()) {
        UnlinkTvContinuation(this@unlinkTv)(this)
    }
}
