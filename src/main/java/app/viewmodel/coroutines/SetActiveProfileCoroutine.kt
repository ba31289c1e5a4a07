/*
 * Makes the given profile active, or else the saved one, or else a new default Profile, and
 * refreshes the profile image only when asked.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.viewmodel.ProfileViewModel

suspend fun ProfileViewModel.setActiveProfileCoroutine(targetProfile: Profile?, shouldRefresh: Boolean) {
  val profileFromPreferences = if (targetProfile == null) userSettings.getActiveProfile() else null

  activeProfileSetter(targetProfile ?: profileFromPreferences ?: Profile())

  if (shouldRefresh) {
    setActiveProfileImage()
  }
}
