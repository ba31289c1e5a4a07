/*
 * Logs in with the given Facebook user, then refreshes the user; the cast throws unless
 * impl.contentRepository is a LoginRepositoryImpl.
 */
package app.usecase2

import app.login.LoginRepositoryImpl
import app.ui.helpers.unwrapResult
import lv.lmt.straume.common.api.model.LoginUser

class LoginWithFacebookInvoker(private val impl: LoginWithFacebookImpl, private val user: LoginUser){
    suspend operator fun invoke() {
        (impl.contentRepository as LoginRepositoryImpl).loginWithFacebook(user).unwrapResult()
        impl.userRepository.refreshUser().unwrapResult()
    }
}
