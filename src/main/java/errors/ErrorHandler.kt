package errors

import kotlinx.coroutines.flow.StateFlow
import lv.lmt.straume.common.api.model.Profile

/**
 * Gives the API clients the profiles they answer for: the listed profiles and the cached active
 * one decide the Content-Age-Restriction header.
 */
class ErrorHandler(val profileDataSource: ProfileSource) {
    /** What the API clients read of the profiles (app.profile2.ProfileLocalDataSource). */
    interface ProfileSource {
        val profiles: StateFlow<List<Profile>>
        fun getCachedActiveProfile(): Profile?
    }
}
