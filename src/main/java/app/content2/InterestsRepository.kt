package app.content2

import lv.lmt.straume.common.api.model.Interest

/**
 * The interests the profile can pick from, as last fetched (each marked selected when the active
 * profile picked it), and saving the profile's choice.
 */
class InterestsRepository(val interestsDataRepository: InterestsDataRepository) {
    private var interests: List<Interest> = emptyList()

    suspend fun refreshInterests() {
        interests = interestsDataRepository.getInterests().data
    }

    /** The interests of the last refresh; empty before the first one. */
    fun getInterests(): List<Interest> = interests

    suspend fun saveInterests(notificationsEnabled: Boolean, interestIds: List<Int>) {
        interests = interestsDataRepository.saveInterestsList(notificationsEnabled, interestIds).data
    }
}
