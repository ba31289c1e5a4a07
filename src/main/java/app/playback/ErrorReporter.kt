/*
 * Sends a throwable to three sinks in a fixed order: a Timber log, then Crashlytics, then
 * LogFacade. For an HTTP 403, the JSON error body's "code" field decides whether Crashlytics
 * records a wrapper type instead of the original. A CodedException that comes with a context
 * becomes a LogEntry whose details join the localized text, the cause's message and the cause's
 * stack trace. Every other error goes through LogFacade.error, which also gets the API and HTTP
 * codes when the error is a StraumeApiError.
 */
package app.playback

import android.content.Context
import app.error.LogFacade
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import errors.CodedException
import timber.log.Timber
import lv.lmt.straume.common.api.model.StraumeApiError
import lv.lmt.straume.common.api.model.log.LogEntry
import lv.lmt.straume.common.api.model.log.LogMessage
import retrofit2.HttpException
import java.util.Arrays
import java.util.Locale

object ErrorReporter {
    /** The reporter, as Java-style callers (DrmErrorHandler) reach it. */
    @JvmStatic
    fun getInstance(): ErrorReporter = this

    /** Reports the error with its own message (reportError). */
    fun report(error: Throwable) = reportError(error, error.message ?: error.toString())

    /**
     * Every error goes to Timber, Crashlytics and LogFacade.
     */
    @JvmStatic
    fun reportError(error: Throwable, message: String, context: Context? = null) {
        // Starts as the original error, and only the 403 branch below replaces it.
        var exceptionToRecord: Throwable? = error

        Timber.e(error, message)

        if (error is HttpException) {
            if (error.code() == 403) {
                var errorCode = 0

                // A missing body, a body that is not JSON or a missing "code" field is swallowed
                // here. That leaves errorCode at 0, so the original exception is recorded.
                try {
                    val errorBody = error.response()?.errorBody()?.string()
                    val jsonResponse =
                        Gson().fromJson(errorBody, JsonObject::class.java).asJsonObject
                    errorCode = jsonResponse["code"].asInt
                } catch (e: Exception) {
                }

                // A 403 with this error code is recorded as its own exception type
                if (errorCode == 4072) {
                    exceptionToRecord = WrappedApiException(error)
                }
            }
        }

        exceptionToRecord?.let { FirebaseCrashlytics.getInstance().recordException(it) }

        // Without a context the coded path cannot resolve its strings, so a CodedException then
        // takes the plain LogFacade.error path.
        if (error is CodedException && context != null) {
            val coded = error
            val cause = coded.cause
            // When the cause is a StraumeApiError, its code and HTTP status are used. Otherwise
            // the exception's own code is used and httpCode stays null.
            val code = if (cause is StraumeApiError) cause.code else coded.code()
            val httpCode = if (cause is StraumeApiError) cause.httpCode else null
            val text = coded.message(context)
            // The string resource named by codeId() must hold digits, since toInt throws
            // NumberFormatException on any other text.
            val codeId = context.getString(coded.codeId()).toInt()

            val details = String.format(
                Locale.getDefault(),
                "%s\n\n%s\n\n%s\n",
                text,
                if (cause != null) cause.message else "[no exception]",
                if (cause != null) Arrays.toString(cause.stackTrace) else "[no stacktrace]"
            )

            LogFacade.dispatch(
                LogEntry(
                    "ERROR",
                    codeId,
                    LogMessage.create(details, cause, responseCode = httpCode, apiExceptionCode = code)
                )
            )
        } else {
            if (error is StraumeApiError) {
                LogFacade.error(message, error, error.code, error.httpCode)
            } else {
                LogFacade.error(message, error)
            }
        }
    }

    internal class WrappedApiException(cause: Throwable) : Exception(cause)
}
