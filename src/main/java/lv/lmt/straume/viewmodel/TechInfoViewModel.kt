/*
 * Checks once, when the view model is created, whether the application has an update, and
 * publishes that status through checkVersionUpdateResult. The request runs on the default
 * dispatcher, under a context built from a failure message. Only a non-null status is published.
 */
package lv.lmt.straume.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.activity.ContextFactory.createContext
import app.playback.DispatcherProvider
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.ApplicationVersionStatus
import lv.lmt.straume.model.ui.TechInfoUIModel
import app.content2.AppVersionRepository
import viewmodel.BaseViewModel

class TechInfoViewModel(
    dispatcherProvider: DispatcherProvider,
    private val appVersionRepository: AppVersionRepository,
) : BaseViewModel() {

    private val mutableUpdateStatus = MutableLiveData<ApplicationVersionStatus.Status>()
    val checkVersionUpdateResult: LiveData<ApplicationVersionStatus.Status> = mutableUpdateStatus

    // Hold the other info in here
    internal val mutableTechInfo = MutableLiveData<TechInfoUIModel>()

    init {
        viewModelScope.launch(createContext("Failed retrieving application version status", dispatcherProvider.defaultDispatcher())) {
            val status = appVersionRepository.getAppUpdateStatus(532).currentApplicationUpdateStatus
            // A null status leaves checkVersionUpdateResult with no value at all, so observers
            // receive nothing rather than a null.
            if (status != null) {
                launch(dispatcherProvider.io()) {
                    mutableUpdateStatus.postValue(status)
                }
            }
        }
    }

}
