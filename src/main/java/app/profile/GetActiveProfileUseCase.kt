/*
 * Picks the first profile flagged active from the injected profile list, returning null when the
 * list is empty or no profile is active.
 */
package app.profile

import lv.lmt.straume.common.api.model.Profile

class GetActiveProfileUseCase(
    private val getUserProfiles: ProfileDataSource,
) : RemoteService {

    override suspend operator fun invoke(): Profile? {
        return getUserProfiles()
            .firstOrNull { it.isActive }
    }

    /** The same as invoke. */
    suspend fun getActiveProfile(): Profile? = invoke()
}
