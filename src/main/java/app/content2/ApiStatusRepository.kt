/*
 * Turns the monitoring API's status call into its HTTP code, or into a negative code on failure,
 * and reads a version header from that call.
 */
package app.content2

import api.MonitoringApi
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException
import timber.log.Timber
class ApiStatusRepository(private val monitoringApiClient: MonitoringApi) {

  suspend fun getApiStatus(): Int {
    return try {
      monitoringApiClient.getStatus().raw().code
    } catch (e: Exception) {
      Timber.d(e)
      // Timeouts and SSL errors give -200, and any other exception gives -1.
      when (e) {
        is SocketTimeoutException,
        is SSLException -> TIMEOUT_CODE
        else -> ERROR_CODE
      }
    }
  }

  /**
   * This makes its own status call, and exceptions here reach the caller.
   */
  suspend fun getApiVersion(): String? {
    return monitoringApiClient.getStatus().raw().headers.get(HEADER_API_VERSION)
  }

  private companion object {
    private const val HEADER_API_VERSION = "x-source-version"
    private const val TIMEOUT_CODE = -200
    private const val ERROR_CODE = -1
  }
}
