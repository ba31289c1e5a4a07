package app.viewmodel.coroutines

import lv.lmt.straume.viewmodel.BaseActivityViewModel

suspend fun BaseActivityViewModel.refreshUserCoroutine() {
  refreshUserAndProfiles()
  // Loading is cleared only after refreshUserAndProfiles returns. If it throws, loading stays true.
  loading.value = false
}
