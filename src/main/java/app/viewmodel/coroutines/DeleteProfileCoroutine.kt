/*
 * Removes the profile with profileId, posting the reduced list to mutableProfiles before the
 * repository deletes the profile. When the removed profile was active, every default profile is
 * marked active in the posted list, and afterward the active image and profiles are refreshed. A
 * null list skips only the posting.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.model.ui.ProfileUiModel
import lv.lmt.straume.viewmodel.ProfileViewModel

class DeleteProfileCoroutine(val profiles: List<ProfileUiModel>?, val isActiveProfile: Boolean, val viewModel: ProfileViewModel, val profileId: Int) {
    suspend operator fun invoke() {
        val mutableList: List<ProfileUiModel>? = profiles?.filter {
            it.id != profileId }
        if (isActiveProfile) {
            // With [1 default, 2 active, 3], deleting 2 posts [1 active, 3]; if no profile is
            // default, none becomes active.
            mutableList?.let { list ->
                val arrayList: List<ProfileUiModel> = list.map { next ->
                    if (next.isDefault) next.copy(isActive = true) else next
                }
                viewModel.mutableProfiles.postValue(arrayList)
            }
        } else {
            mutableList?.let {
                viewModel.mutableProfiles.postValue(it)
            }
        }
        viewModel.imageStore.repository.deleteProfile(profileId)
        if (isActiveProfile) {
            viewModel.setActiveProfileImage()
            viewModel.profileRepository.refresh()
        }
    }
}
