package login

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.LoginUser
import lv.lmt.straume.viewmodel.LoginViewModel

/** Logs the user in with the Google account: the login coroutine, on the login helper's IO dispatcher. */
class GoogleLoginCoroutine(
    private val viewModel: LoginViewModel,
    private val user: LoginUser,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        app.viewmodel.coroutines.loginWithGoogle(viewModel, user)
    }
}
