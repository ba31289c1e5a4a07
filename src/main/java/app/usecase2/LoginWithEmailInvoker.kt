/*
 * Logs in with the stored email and password, then refreshes the user; the cast throws unless
 * impl.contentRepository is a LoginRepositoryImpl.
 */
package app.usecase2

import app.login.LoginRepositoryImpl
import app.ui.helpers.unwrapResult

class LoginWithEmailInvoker(private val impl: LoginWithEmailImpl, private val email: String, private val password: String){
    suspend operator fun invoke() {
        (impl.contentRepository as LoginRepositoryImpl).loginWithEmailAndPassword(email, password).unwrapResult()
        impl.userRepository.refreshUser().unwrapResult()
    }
}
