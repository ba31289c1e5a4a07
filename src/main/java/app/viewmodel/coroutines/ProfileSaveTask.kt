package app.viewmodel.coroutines

import app.extensions.toProfile
import app.extensions.toProfileUiModel
import timber.log.Timber
import lv.lmt.straume.model.ui.ProfileUiModel
import lv.lmt.straume.viewmodel.ProfileViewModel

class ProfileSaveTask(
    private val profileModel: ProfileUiModel,
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        // Check for active profile overwrite
        val shouldRefreshContent =
            if (profileModel.isActive) {
                val activeProfile = viewModel.userSettings.activeProfile()
                // Content is refreshed only if no profile was active or the child flag changes.
                activeProfile == null || activeProfile.isChild() != profileModel.isChild
            } else {
                false
            }

        // Save profile
        viewModel.profileStore.repository.save(toProfile(profileModel))

        // Reload profile list
        val profiles = viewModel.profilesLoader()
        viewModel.mutableProfiles.postValue(profiles.map { toProfileUiModel(it) })

        // Set active profile and reload data (if some profile is still active)
        if (shouldRefreshContent) {
            // The active profile comes from the reloaded list, not from profileModel.
            val activeProfile = profiles.firstOrNull { it.isActive() }
            if (activeProfile != null) {
                viewModel.setActiveProfileAndReloadData(activeProfile)
            } else {
                // No active profile set! It should not happen!
                Timber.e("No active profile set after profile save!")
            }
        } else {
            viewModel.setActiveProfileImage()
            viewModel.setLoading(false)
        }
    }
}
