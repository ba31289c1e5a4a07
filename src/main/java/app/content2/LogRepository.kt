/*
 * Posts one log entry to the log API client, adding the device token from the auth source and the
 * device and user ids from the current session.
 */
package app.content2

import api.ApiClientProvider
import app.user.UserSession
import auth.AuthDataSource
import lv.lmt.straume.common.api.model.log.LogEntry
import org.joda.time.format.ISODateTimeFormat
import retrofit2.Response

class LogRepository(
        private val authenticationDataSource: AuthDataSource,
        private val userLocalDataSource: UserSession,
        private val apiClientProvider: ApiClientProvider) {
    suspend fun sendLog(logEntry: LogEntry): Response<Void> {
        val logApi = apiClientProvider.getLogApiClient()
        val deviceToken = authenticationDataSource.getDeviceToken()
        // The session user is read once for each id, and each id is null when there is no user.
        val deviceId = userLocalDataSource.getUser()?.currentDeviceId
        val userId = userLocalDataSource.getUser()?.id
        return logApi.postLog(deviceToken, deviceId, userId, logEntry.code, logEntry.message, logEntry.level, ISODateTimeFormat.dateTime().print(logEntry.dateTime))
    }
}
