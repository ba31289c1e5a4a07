package lv.lmt.straume.viewmodel

/** Signs the user out (BaseActivity, on an HTTP 401). */
suspend fun BaseActivityViewModel.logout() = sessionManager.logout()

/**
 * Signs in again after a ReloginException (the token was refused: InvalidTokenCoroutine signs in
 * through the stored session); reloginInProgress ends when it succeeds.
 */
suspend fun BaseActivityViewModel.doLogin() {
    app.viewmodel.coroutines.InvalidTokenCoroutine(this).invoke()
    reloginInProgress.postValue(false)
}

/** The re-login failed: it is no longer in progress (the error goes to the exception handler). */
fun BaseActivityViewModel.onLoginFailed() {
    reloginInProgress.postValue(false)
}
