package app.settings2

import lv.lmt.straume.common.api.model.Settings

/** The app's settings as the back end serves them. */
interface RemoteSettingsApi {
    suspend fun getSettingsFromApi(): Settings
}
