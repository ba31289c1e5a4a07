package lv.lmt.straume.viewmodel

import login.LoginRepository as AuthRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiClientProvider
import auth.AuthDataSource
import auth.GetManifestUrlImpl as AuthPersistenceManager
import app.playback.DispatcherProvider
import kotlinx.coroutines.launch
import app.user.UserSession
import app.util2.OneShot
import viewmodel.BaseViewModel

class ClearDataViewModel(
    private val apiClientProvider: ApiClientProvider,
    private val authPersistenceManager: AuthPersistenceManager,
    private val authenticationDataSource: AuthDataSource,
    private val userLocalDataSource: UserSession,
    private val authRepository: AuthRepository,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel() {

    private val _loginData: MutableLiveData<OneShot<Boolean>> = MutableLiveData()
    val loginEvent: LiveData<OneShot<Boolean>>
        get() = _loginData

    fun logInWithEmailAndPassword(email: String, password: String) {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher() + coroutineErrorHandler) {
            // Guest authorization is called and returns before the credential login starts. If
            // either throws, no event is emitted. Only true is ever sent, so a failed login
            // surfaces only through coroutineErrorHandler.
            authenticationDataSource.authorizeGuest()
            authRepository.logInWithEmailAndPassword(email, password)

            _loginData.postValue(OneShot(true))
        }
    }
}
