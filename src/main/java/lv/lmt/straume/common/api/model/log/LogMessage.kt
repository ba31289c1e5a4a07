/*
 * Builds log entries that Gson serializes, with response_code and api_code as the wire names of
 * two fields. Callers go through create, which turns an optional throwable into one text block
 * holding its message, its stack trace and, for a PlayerError, its cause.
 */
package lv.lmt.straume.common.api.model.log

import com.google.gson.annotations.SerializedName
import java.util.Arrays
import player.PlayerError
import util.sanitize

class LogMessage private constructor(
        val message: String?,
        val location: String?,
        val exception: String?,
        @field:SerializedName("response_code") val responseCode: Int?,
        @field:SerializedName("api_code") val apiExceptionCode: Int?
) {
    companion object {
        /**
         * The message defaults to a dash rather than null, and exception stays null when no
         * throwable is passed.
         */
        fun create(
                message: String? = "-",
                throwable: Throwable? = null,
                location: String? = null,
                responseCode: Int? = null,
                apiExceptionCode: Int? = null
        ): LogMessage {
            return LogMessage(
                    message = message,
                    location = location,
                    responseCode = responseCode,
                    apiExceptionCode = apiExceptionCode,
                    exception = throwable?.let { getExceptionMessage(it) }
            )
        }

        private fun getExceptionMessage(e: Throwable): String {
            val builder = StringBuilder()

            // A null message adds nothing, so the text then starts with the stack trace.
            if (e.message != null) {
                builder.append(e.message)
                builder.append("\n\n")
            }

            builder.append(sanitize(Arrays.toString(e.stackTrace)))

            // Player errors also carry the stack trace of their cause
            if (e is PlayerError && e.cause != null) {
                val cause = e.cause!!
                builder.append("\n\nCaused by:\n\n")
                // The cause's message is appended even when it is null, and StringBuilder then
                // writes the text null.
                builder.append(cause.message)
                builder.append("\n\n")
                builder.append(sanitize(Arrays.toString(cause.stackTrace)))
            }

            return builder.append("\n").toString()
        }
    }
}
