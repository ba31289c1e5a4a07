package lv.lmt.straume.viewmodel

import androidx.lifecycle.viewModelScope
import app.util2.OneShot
import app.viewmodel.coroutines.loadConsents
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.AcceptancePostBody
import lv.lmt.straume.common.api.model.UserAcceptance
import lv.lmt.straume.model.ui.ConsentUiModel

/**
 * Brings the user up to date, then lists the acceptances, each checked when the user agreed to
 * its current version (loadConsents, which publishes on the main thread).
 */
suspend fun ConsentViewModel.fetchConsentList() =
    withContext(dispatcherProvider.main()) { loadConsents(this@fetchConsentList) }

/** Accepts every consent of the list and saves them; consentSavedLiveData then says so. */
fun ConsentViewModel.onAcceptAllConsentsClick(consents: List<ConsentUiModel>) {
    consents.forEach { it.checked = true }
    setLoading(true)
    viewModelScope.launch(dispatcherProvider.io() + exceptionHandler) {
        profileRepository.updateAcceptances(
            AcceptancePostBody(consents.map { UserAcceptance(it.id, it.checked, it.acceptanceVersion) })
        )
        userRepository.refreshUser()
        loading.postValue(false)
        consentSavedEvents.postValue(OneShot(true))
    }
}
