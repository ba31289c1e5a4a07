/*
 * Builds the subscription screen state. For each of the user's contracts it lists every available
 * TV pack, marking a pack subscribed, with its dates, when the contract holds that pack code, and
 * then posts the result together with support settings. The pack list and the settings load
 * concurrently while the contracts are fetched. If the contracts come back null, nothing is
 * posted.
 */
package app.viewmodel.coroutines

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import lv.lmt.straume.R
import lv.lmt.straume.model.ui.SubscriptionUiModel
import lv.lmt.straume.model.ui.TvPackUiModel
import lv.lmt.straume.viewmodel.SubscriptionViewModel

suspend fun SubscriptionViewModel.loadSubscriptionsCoroutine(context: Context, scope: CoroutineScope) {
  updateTveStatus()

  val allChannelPacks = scope.async { tveSettings.tvPackRepository.getTvPacks() }
  val settings = scope.async { settingsRepository.getSettings() }

  profileRepository.getUserTvPacksSubscribed()?.also { userTvPacks ->
    val subscriptionModels = userTvPacks.mapIndexed { index, userTvPack ->
      val tvPacks = mutableListOf<TvPackUiModel>()
      // Each contract awaits the same Deferred, so the packs are fetched only once and later calls
      // reuse that result.
      allChannelPacks.await().forEach { pack ->
        val subscribed = userTvPack.packsSubscribed?.find { it.packCode == pack.code }
        tvPacks.add(TvPackUiModel.Builder()
                .withPack(pack)
                .withSubscription(subscribed?.createdAt, subscribed?.dateTo, subscribed != null)
                .build()
        )
      }
      SubscriptionUiModel(
              title = context.getString(R.string.subscription_contract_nr, (userTvPack.tvNumber?.toString()
                      ?: "")),
              customerNumber = userTvPack.serialNumber,
              createdAt = userTvPack.createdAt,
              packs = tvPacks.sortedWith(TvPackSubscribedComparator()),
              main = index == 0
      )
    }
    loading.postValue(false)
    subscriptionTitle.postValue(settings.await().technicalSupportPhoneNumber)
    subscriptionSubtitle.postValue(settings.await().manslmtBuyPackUrl)
    subscriptions.postValue(subscriptionModels)
  }

}
