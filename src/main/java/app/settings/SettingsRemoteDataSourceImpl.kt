/*
 * Fetches the settings object from the main API client obtained from the provider on each call.
 */
package app.settings

import api.ApiClientProvider
import app.settings2.RemoteSettingsApi
import lv.lmt.straume.common.api.model.Settings

class SettingsRemoteDataSourceImpl(private val apiClientProvider: ApiClientProvider) : RemoteSettingsApi {
    override suspend fun getSettingsFromApi(): Settings {
        return apiClientProvider.getMainApiClient().settings()
    }
}
