package app.content2

import api.ApiClientProvider
import auth.AuthDataSource
import timber.log.Timber
import preferences.UserPreferences

class DataRepository(
  private val authenticationDataSource: AuthDataSource,
  private val apiClientProvider: ApiClientProvider,
  val sharedPreferenceManager: UserPreferences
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

  /** The user's preferences, which the TV-everywhere banner stores its last display time in. */
  @JvmField
  val preferences: UserPreferences = sharedPreferenceManager
  /**
   * Ends the streaming session of a stream URL on the streaming platform (the counterpart of the
   * keep-alive). Nothing is sent without a URL.
   */
  suspend fun sendTeardownRequest(url: String?) {
    if (url == null) return
    apiClientProvider.createPlatformApiClient().fetchUrl("$url/teardown")
  }
}
