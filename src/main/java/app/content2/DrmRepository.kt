/*
 * Builds the DRM licence configuration for an asset and decides which player errors count as
 * recoverable. getDrmConfig loads the settings on the default dispatcher and maps the environment
 * name. It writes that environment and the session access token into the caller's params map,
 * which changes that map. It then encodes the map as JSON in Base64 to form the session id, and
 * takes the merchant from the settings.
 */
package app.content2

import android.media.MediaCodec
import app.playback.DispatcherProvider
import app.settings2.SettingsRepository
import app.user.UserSession
import auth.AuthDataSource
import com.google.common.io.BaseEncoding
import drm.DrmScheme
import drm.DrmTodayConfiguration
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.json.JSONObject
import player.PlayerError

class DrmRepository(
    private val settingsRepository: SettingsRepository,
    private val authenticationDataSource: AuthDataSource,
    private val userLocalDataSource: UserSession,
    private val dispatcherProvider: DispatcherProvider
) {

  suspend fun getDrmConfig(assetId: String, params: MutableMap<String, String>, env: String):
      DrmTodayConfiguration {
    // withContext returns only once its async child has finished, so the settings are already
    // loaded when it returns.
    val settingsAwait = withContext(dispatcherProvider.defaultDispatcher()) {
      async { settingsRepository.getSettings() }
    }
    // Any env other than the three named values falls back to staging; for example, "production"
    // gives vtv_production.
    var environment = "staging"
    when (env) {
      "TestEnv" -> environment = "vtvdev_test"
      "makit" -> environment = "vtvdev_makit"
      "production" -> environment = "vtv_production"
    }
    params["environment"] = environment
    params["userToken"] = authenticationDataSource.authorizeWithSession().access_token
    val s = JSONObject(params).toString()
    val sessionId = BaseEncoding.base64().encode(s.toByteArray())

    // Without a user, the fixed id from the companion object is used.
    val userId = userLocalDataSource.getUser()?.id ?: KEY
    val drmMerchant = settingsAwait.await().drmMerchant
    val builder = DrmTodayConfiguration.Builder(ENDPOINT, userId,
        sessionId, drmMerchant, assetId, DrmScheme.BestAvailable)
    builder.licenseUri = assetId
    return builder.build()

  }

  fun isRecoverableError(error: PlayerError): Boolean {
    // Code 18 always counts; codes 4 and 6 only with a MediaCodec crypto error code 1
    return ((error.code == 6 || error.code == 4) &&
        (error.cause as? MediaCodec.CryptoException)?.errorCode == 1) ||
        error.code == 18
  }

  private companion object {
    private const val KEY = "3"
    private const val ENDPOINT = "https://lic.drmtoday.com"
  }
}
