/*
 * On the default dispatcher, the session is first updated to null, then the user is refreshed and
 * its result unwrapped. Profiles are updated from the API only after unwrapResult returns.
 */
package app.user2

import auth.AuthDataSource
import app.content2.ProfileRepository
import app.playback.DispatcherProvider
import kotlinx.coroutines.withContext
import app.ui.helpers.unwrapResult

class RefreshUserAndProfilesImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val userRepository: UserRepository,
    private val authenticationDataSource: AuthDataSource,
    private val profileRepository: ProfileRepository
) : TveCodeProcessor {

    override suspend operator fun invoke() {
        withContext(dispatcherProvider.defaultDispatcher()) {
            authenticationDataSource.session.update(null)
            val result = userRepository.refreshUser()
            result.unwrapResult()
            profileRepository.updateProfilesFromApi()
        }
    }
}
