package lv.lmt.straume.viewmodel

/** Signs the user out (BaseActivity, on an HTTP 401). */
suspend fun BaseActivityViewModel.logout() = sessionManager.logout()

/** Signs in again after a ReloginException; reloginInProgress ends when it succeeds. */
suspend fun BaseActivityViewModel.doLogin() {
    sessionManager.login()
    reloginInProgress.postValue(false)
}

/** The re-login failed: it is no longer in progress (the error goes to the exception handler). */
fun BaseActivityViewModel.onLoginFailed() {
    reloginInProgress.postValue(false)
}
