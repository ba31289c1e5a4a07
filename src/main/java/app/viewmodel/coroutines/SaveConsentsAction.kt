package app.viewmodel.coroutines

import app.util2.OneShot
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.AcceptancePostBody
import lv.lmt.straume.common.api.model.UserAcceptance
import lv.lmt.straume.model.ui.ConsentUiModel
import lv.lmt.straume.viewmodel.ConsentViewModel

/**
 * Saves the consent list as the user's acceptances (each as checked or not, at its version), then
 * refreshes the user, so the stored user carries them, and reports the save.
 */
class SaveConsentsAction(
    private val viewModel: ConsentViewModel,
    private val consents: List<ConsentUiModel>
) : suspend (CoroutineScope) -> Unit {
    // The consent screen's save button launches it as the coroutine body (the last argument is
    // unused).
    constructor(viewModel: ConsentViewModel, consents: List<ConsentUiModel>, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, consents)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.profileRepository.updateAcceptances(
            AcceptancePostBody(consents.map { UserAcceptance(it.id, it.checked, it.acceptanceVersion) })
        )
        viewModel.userRepository.refreshUser()
        viewModel.loading.postValue(false)
        viewModel.consentSavedEvents.postValue(OneShot(true))
    }
}
