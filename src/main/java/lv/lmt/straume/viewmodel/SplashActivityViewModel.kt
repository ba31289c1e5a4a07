/*
 * Runs the splash screen's startup. After the splash clip ends, it updates the user and then
 * fetches the app version status, which it posts to appVersionStatus. From construction onward it
 * collects the auth data source's error flow and forwards each throwable into the inherited errors
 * LiveData. Both loading steps run in one coroutine, so the version check waits for the user
 * update, and any failure goes to coroutineErrorHandler.
 */
package lv.lmt.straume.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthDataSource
import viewmodel.BaseViewModel
import app.playback.DispatcherProvider
import app.util2.OneShot
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber
import lv.lmt.straume.common.api.model.ApplicationVersionStatus
import app.content2.AppVersionRepository
import app.profile.UserSyncHandler

class SplashActivityViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val appVersionRepository: AppVersionRepository,
    private val userSyncHandler: UserSyncHandler,
    private val authenticationDataSource: AuthDataSource
) : BaseViewModel() {

    private val _appVersionStatus = MutableLiveData<ApplicationVersionStatus.Status>()
    val appVersionStatus: LiveData<ApplicationVersionStatus.Status> = _appVersionStatus

    val navigationEvents: LiveData<OneShot<Intent>> = MutableLiveData<OneShot<Intent>>()

    init {
        // The collection lasts as long as viewModelScope and ends when the view model is cleared.
        viewModelScope.launch {
            authenticationDataSource.errorEvents.collect(AppVersionErrorCollector())
        }
    }

    /** The splash clip has ended: the data loads now. */
    fun onSplashVideoFinished() {
        loadDataFromApi()
    }

    fun loadDataFromApi() {
        // The steps run in order; if update throws, the version status is not loaded and the error
        // handler receives the exception.
        viewModelScope.launch(coroutineErrorHandler) {
            userSyncHandler.update()
            loadAppVersionStatus()
        }
    }

    private suspend fun loadAppVersionStatus() {
        val versionStatus = appVersionRepository.getAppUpdateStatus(532)
            .currentApplicationUpdateStatus
        Timber.d("Current app version status is $versionStatus")
        // postValue allows this to run on any dispatcher; observers receive the latest posted
        // status.
        _appVersionStatus.postValue(versionStatus)
    }

    companion object {
        /** loadAppVersionStatus as its state class (SplashAppUpdateState) re-enters it. */
        @JvmStatic
        suspend fun `access$checkAppUpdateStatus`(viewModel: SplashActivityViewModel) =
            viewModel.loadAppVersionStatus()
    }

    private inner class AppVersionErrorCollector : FlowCollector<Throwable> {
        override suspend fun emit(value: Throwable) {
            // Each auth error is wrapped in a OneShot before it is posted.
            errors.postValue(OneShot(value))
        }
    }
}
