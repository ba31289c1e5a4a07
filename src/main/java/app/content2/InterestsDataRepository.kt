/*
 * Fetches the interest list from the main API client and saves the user's chosen interests through
 * the profile API client; both calls return the interest list wrapped in ApiData.
 */
package app.content2

import api.ApiClientProvider
import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.Interest
import lv.lmt.straume.common.api.model.InterestsPostBody

class InterestsDataRepository(private val apiClientProvider: ApiClientProvider) {

    suspend fun getInterests(): ApiData<List<Interest>> {
        val contentApi = apiClientProvider.getMainApiClient()
        val result = contentApi.getInterests()
        return result
    }

    /**
     * The enabled flag and the interest ids are sent together in one InterestsPostBody.
     */
    suspend fun saveInterestsList(isEnabled: Boolean, userInterestsList: List<Int>): ApiData<List<Interest>> {
        val profileApi = apiClientProvider.getProfileApiClient()
        val interestsPostBody = InterestsPostBody(isEnabled, userInterestsList)
        val result = profileApi.saveInterests(interestsPostBody)
        return result
    }
}
