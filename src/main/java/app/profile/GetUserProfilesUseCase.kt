/*
 * Gets the user's profiles by taking one list from the repository's profile flow through
 * TvHelpers.firstElement, doing this on the default dispatcher rather than the caller's context.
 */
package app.profile

import app.content2.ProfileRepository
import app.playback.DispatcherProvider
import app.tv.util.TvHelpers
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.Profile

class GetUserProfilesUseCase(
    private val dispatcherProvider: DispatcherProvider,
    private val profileRepository: ProfileRepository,
) : ProfileDataSource {

    override suspend operator fun invoke(): List<Profile> = withContext(dispatcherProvider.defaultDispatcher()) {
        TvHelpers.firstElement(profileRepository.profileListFlow)
    }
}
