package app.viewmodel.coroutines

import lv.lmt.straume.viewmodel.BaseActivityViewModel

suspend fun BaseActivityViewModel.refreshUserCoroutine() {
  preferenceHelper()
  // Loading is cleared only after preferenceHelper returns. If it throws, loading stays true.
  loading.value = false
}
