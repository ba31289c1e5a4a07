/*
 * Switches the active profile by telling the remote side first, then recording the choice in the
 * repository and locally, resetting the subscription state and finally clearing the session.
 */
package app.profile

import app.content2.ProfileRepository
import lv.lmt.straume.common.api.model.Profile

class SetActiveProfileUseCase(
   private val profileRepository: ProfileRepository,
   private val subscriptionJob: ResettableState
) {

    suspend operator fun invoke(profile: Profile) {
        // If this remote call throws, none of the later steps run, so local records, subscription
        // state and session stay on the previous profile.
        profileRepository.setActiveProfileRemote(profile)
        profileRepository.setActiveProfile(profile)
        profileRepository.markActiveProfileLocally(profile)
        subscriptionJob.reset()
        profileRepository.clearSession()
    }

    /** The same as invoke. */
    suspend fun setActiveProfile(profile: Profile) = invoke(profile)
}
