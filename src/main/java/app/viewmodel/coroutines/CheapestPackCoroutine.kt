/*
 * Asks the video view model's subscription repository for the cheapest pack matching the given
 * codes.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.viewmodel.VideoViewModel

class CheapestPackCoroutine(private val model: VideoViewModel, private val codes: List<String>) {
  suspend fun invoke() = model.tvSubscriptionRepository.getCheapestPackByCode(codes)
}
