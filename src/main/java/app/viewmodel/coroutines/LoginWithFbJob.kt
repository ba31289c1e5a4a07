package app.viewmodel.coroutines

import kotlinx.coroutines.withContext
import login.LoginHelperImpl
import lv.lmt.straume.common.api.model.LoginUser
import lv.lmt.straume.viewmodel.LoginViewModel

/**
 * Logs the given user in through the login helper on its background dispatcher.
 */
suspend fun loginWithFbJob(viewModel: LoginViewModel, user: LoginUser) {
    // This cast throws ClassCastException when loginHelper is not a LoginHelperImpl.
    val loginHelper = viewModel.loginHelper as LoginHelperImpl

    withContext(loginHelper.dispatcherProvider.io()) {
        loginHelper.loginWithFacebook(user)
    }
}
