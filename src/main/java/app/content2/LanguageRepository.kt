/*
 * Loads the app languages from the main API client and stores a chosen language by rewriting the
 * user's profile preferences.
 */
package app.content2

import api.ApiClientProvider
import lv.lmt.straume.common.api.model.Language
import network.ApiResult

class LanguageRepository(private val apiClientProvider: ApiClientProvider) {

    suspend fun getAppLanguages(): ApiResult<List<Language>> {
        val contentApi = apiClientProvider.getMainApiClient()
        @Suppress("UNCHECKED_CAST") // ApiResultCall hands on the list inside the ApiData
        return contentApi.getAppLanguages() as ApiResult<List<Language>>
    }

    suspend fun saveLanguagePreferences(language: String) {
        val profileApi = apiClientProvider.getProfileApiClient()
        // Reads the current preferences first and copies them with only the language changed, so
        // every other field goes back unchanged.
        with(profileApi.getPreferences().data.copy(language = language)) {
            apiClientProvider.getProfileApiClient().updatePreferences(this)
        }
    }
}
