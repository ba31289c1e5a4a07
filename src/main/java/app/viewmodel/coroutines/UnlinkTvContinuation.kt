/*
 * Unlinks the user's TV external auth link. It sets loading, resets the TVE state to idle, removes
 * the first TV link found, refreshes the TVE status and then clears loading.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.ExternalAuthLinkNetwork
import lv.lmt.straume.viewmodel.SubscriptionViewModel

class UnlinkTvContinuation(private val viewModel: SubscriptionViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loading.value = true
        viewModel.tveState.value = SubscriptionViewModel.TveState.Idle.INSTANCE
        val user = viewModel.userRepository.getUser()
        // A missing user, missing links or no TV link all end in IllegalArgumentException.
        val tvId = user?.externalAuthLinks?.firstOrNull {
            it.network == ExternalAuthLinkNetwork.TV
        }?.id ?: throw IllegalArgumentException("TV auth ID cannot be null!")
        viewModel.tveRepository.unlinkTvAuth("", tvId)
        viewModel.updateTveStatus()
        viewModel.loading.value = false
    }
}
