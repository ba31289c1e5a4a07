/*
 * Signs a user in with email and password and reports success as a one-shot event. It also exposes
 * the token storage, session and dispatchers it holds. Within a single coroutine, a guest is
 * authorized first and the repository login follows, and the event is posted only after both calls
 * return.
 */
package lv.lmt.straume.viewmodel

import app.usecase2.AuthRepository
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
import auth.TokenStorage
import lv.lmt.straume.common.model.Email
import lv.lmt.straume.common.model.Password
import viewmodel.BaseViewModel

class ClearDataViewModel(
    val apiClientProvider: ApiClientProvider,
    private val authPersistenceManager: AuthPersistenceManager,
    private val authenticationDataSource: AuthDataSource,
    private val userLocalDataSource: UserSession,
    private val authRepository: AuthRepository,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel() {

    /**
     * Only OneShot(true) is ever posted here, so an observer never sees a failure through this
     * event.
     */
    private val _loginData: MutableLiveData<OneShot<Boolean>> = MutableLiveData()
    val loginEvent: LiveData<OneShot<Boolean>>
        get() = _loginData

    fun logInWithEmailAndPassword(email: String, password: String) {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher() + coroutineErrorHandler) {
            // Guest authorization must return before the login call; if it throws, the login is
            // skipped and no event is posted.
            authenticationDataSource.authorizeGuest()
            authRepository.logInWithEmailAndPassword(email, password)

            _loginData.postValue(OneShot(true))
        }
    }

    /** The signed-in user's stored token, which the debug buttons break. */
    @JvmField
    val tokenStorage: TokenStorage = TokenStorage(authPersistenceManager)

    /** The session whose user the debug buttons break. */
    val userSession: UserSession get() = userLocalDataSource

    /** The dispatchers this view model's work is launched on. */
    @JvmField
    val dispatchers: DispatcherProvider = dispatcherProvider

    /**
     * Unwraps the Email and Password value types to their strings and delegates to
     * logInWithEmailAndPassword.
     */
    fun login(email: Email, password: Password) = logInWithEmailAndPassword(email.email, password.password)
}
