/*
 * Refreshes consents, reads the current user and the first acceptance list, and publishes one
 * ConsentUiModel per acceptance, clearing loading just before the list is set.
 */
package app.viewmodel.coroutines

import app.tv.util.TvHelpers
import lv.lmt.straume.model.ui.ConsentUiModel
import lv.lmt.straume.viewmodel.ConsentViewModel

suspend fun loadConsents(viewModel: ConsentViewModel) {
    viewModel.consentHelper.update()
    val user = viewModel.userRepository.getCurrentUser()
    val acceptances = TvHelpers.firstOrThrow(viewModel.profileRepository.acceptancesFlow)
    val uiItems = acceptances.map { acceptance ->
        val userAcceptance = user?.acceptances?.firstOrNull { it.acceptanceId == acceptance.id && it.version == acceptance.version }
        ConsentUiModel(
            id = acceptance.id,
            title = acceptance.page?.title.orEmpty(),
            version = acceptance.version,
            mandatory = acceptance.mandatory,
            isAgreed = userAcceptance?.agreed == true,
            pageId = acceptance.page?.id ?: -1,
        )
    }
    viewModel.loading.value = false
    viewModel.consentListEvents.value = uiItems
}
