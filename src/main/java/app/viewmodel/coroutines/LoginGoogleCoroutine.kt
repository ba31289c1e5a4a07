/*
 * Runs the Google login invoker on the login helper's IO dispatcher; the helper must be a
 * LoginRepositoryImpl or the cast throws ClassCastException.
 */
package app.viewmodel.coroutines

import app.usecase2.LoginRepositoryImpl
import app.usecase2.LoginWithGoogleInvoker
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.LoginUser
import lv.lmt.straume.viewmodel.LoginViewModel

suspend fun loginWithGoogle(viewModel: LoginViewModel, user: LoginUser) {
    viewModel.loginHelper.let {
        withContext((it as LoginRepositoryImpl).dispatcherProvider.ioDispatcher()) {
            LoginWithGoogleInvoker(it, user)()
        }
    }
}
