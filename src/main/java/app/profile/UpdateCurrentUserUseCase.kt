/*
 * Implements UserSyncHandler by first clearing the profile cache and session on the profile
 * repository, then refreshing the user and unwrapping that result.
 */
package app.profile

import app.content2.ProfileRepository
import app.ui.helpers.unwrapResult
import app.user2.UserRepository

class UpdateCurrentUserUseCase(
    private val userRepository: UserRepository,
    private val profileRepository: ProfileRepository
) : UserSyncHandler {

    override suspend fun update() {
        profileRepository.profileCache.clear()
        profileRepository.clearSession()
        userRepository.refreshUser().unwrapResult()
    }

}
