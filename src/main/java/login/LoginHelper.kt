package login

import app.playback.DispatcherProvider
import app.ui.helpers.unwrapResult
import app.user2.UserRepository
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.LoginUser

/**
 * Logs a user in with a Facebook or Google account, then refreshes the signed-in user. A failed
 * step throws.
 */
class LoginHelper(
    private val dispatcherProvider: DispatcherProvider,
    private val loginRepository: LoginRepository,
    private val userRepository: UserRepository
) {
    suspend fun loginWithFacebook(user: LoginUser) = withContext(dispatcherProvider.io()) {
        loginRepository.loginWithFacebook(user).unwrapResult()
        userRepository.refreshUser().unwrapResult()
    }

    suspend fun loginWithGoogle(user: LoginUser) = withContext(dispatcherProvider.io()) {
        loginRepository.loginWithGoogle(user).unwrapResult()
        userRepository.refreshUser().unwrapResult()
    }
}
