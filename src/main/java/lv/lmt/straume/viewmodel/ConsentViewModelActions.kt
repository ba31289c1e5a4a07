package lv.lmt.straume.viewmodel

import androidx.lifecycle.viewModelScope
import app.util2.OneShot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.AcceptancePostBody
import lv.lmt.straume.common.api.model.UserAcceptance
import lv.lmt.straume.model.ui.ConsentUiModel

/**
 * Brings the user up to date, then lists the acceptances, each checked when the user agreed to
 * its current version.
 */
suspend fun ConsentViewModel.fetchConsentList() {
    consentHelper.update()
    val user = userRepository.getCurrentUser()
    val acceptances = profileRepository.acceptancesFlow.first()
    val uiItems = acceptances.map { acceptance ->
        val userAcceptance = user?.acceptances?.firstOrNull {
            it.acceptanceId == acceptance.id && it.version == acceptance.version
        }
        ConsentUiModel(
            id = acceptance.id,
            title = acceptance.page?.title.orEmpty(),
            acceptanceVersion = acceptance.version,
            mandatory = acceptance.mandatory,
            checked = userAcceptance?.agreed == true,
            pageId = acceptance.page?.id ?: -1,
        )
    }
    // Loading is cleared before the list is published.
    loading.postValue(false)
    consentListEvents.postValue(uiItems)
}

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
