package app.content2

import api.ApiClientProvider
import auth.AuthDataSource
import timber.log.Timber
import preferences.UserPreferences

class DataRepository(
  private val authenticationDataSource: AuthDataSource,
  private val apiClientProvider: ApiClientProvider,
  private val sharedPreferenceManager: UserPreferences
) {
  fun logAccessToken() {
    // The token itself is never written to the log, only whether one is present
    Timber.d("Current access token is %s",
        authenticationDataSource.session.getCurrent()?.access_token?.let { "<hidden>" })
  }

  /**
   * Uses the user API client rather than the main one, and network errors reach the caller
   * uncaught.
   */
  suspend fun getInternalIpAddress(): String {
    return apiClientProvider.getUserApiClient().getIpAddress().internalAddress
  }

}
