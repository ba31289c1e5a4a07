/*
 * Starts two independent collectors when the base activity's view model launches it. One collects
 * the profile name flow through TvPackEventFlow. For each non-null pack that reaches it, it posts
 * a new-pack dialog carrying the pack code, then posts a true boolean event. A null pack is only
 * logged as a warning. The other collector logs each non-null profile email.
 */
package app.viewmodel.coroutines

import android.os.Bundle
import app.dialog.NewTvPackDialog
import app.tvpack2.TvPackEventFlow
import app.util2.OneShot
import app.user2.UserRepository
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.TvPack
import lv.lmt.straume.viewmodel.BaseActivityViewModel

class BaseActivityInitCoroutine(private val model: BaseActivityViewModel) : suspend (CoroutineScope) -> Unit {
  // The view model starts it with launch, as the coroutine body (the second argument is unused).
  constructor(model: BaseActivityViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(model)

  override suspend fun invoke(scope: CoroutineScope) {
    // Each collector runs in its own child launch, so one suspending in collect does not keep the
    // other from starting.
    scope.launch { PackCollectorCoroutine(model).invoke() }
    scope.launch { SubscriptionCollectorCoroutine(model).invoke() }
  }

  class PackCollectorCoroutine(private val model: BaseActivityViewModel) {
    suspend fun invoke() {
      val userRepository = model.userRepository
      (userRepository.first as UserRepository).getProfileNameFlow().collect(TvPackEventFlow(PackNotificationCollector(model), userRepository))
    }

    class PackNotificationCollector<T>(private val model: BaseActivityViewModel) : FlowCollector<T> {
      override suspend fun emit(value: T) {
        val tvPack = value as TvPack?
        if (tvPack != null) {
          Timber.i("Got new pack! Displaying NotificationDialog...")
          val dialog = NewTvPackDialog().apply {
            arguments = Bundle().apply { putString("bundle_tv_pack_code", tvPack.code) }
          }
          model.dialogStateEvents.postValue(OneShot(dialog))
          model.booleanEvents.postValue(OneShot(true))
        } else {
          Timber.w("Got new pack, but it was null! There is probably some problem...")
        }
      }
    }
  }

  class SubscriptionCollectorCoroutine(private val model: BaseActivityViewModel) {
    suspend fun invoke() {
      // filterNotNull drops null emails, so the String-typed collector only receives actual
      // values.
      model.sharedPreferenceManager.userRepository.getProfileEmailFlow().filterNotNull().collect(SubscriptionLogCollector)
    }

    object SubscriptionLogCollector : FlowCollector<String> {
      override suspend fun emit(value: String) {
        Timber.i("New subscription available : $value")
      }
    }
  }
}
