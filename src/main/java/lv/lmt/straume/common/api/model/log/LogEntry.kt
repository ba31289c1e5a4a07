package lv.lmt.straume.common.api.model.log

import com.google.gson.Gson
import org.joda.time.DateTime

/**
 * One row of the log store's `logs` table (LogDaoImpl binds and reads it): an entry waiting to be
 * sent to the log API. An id of 0 lets the store assign one.
 */
data class LogEntry(
    val id: Int,
    val level: String?,
    val code: Int,
    val message: String?,
    val dateTime: DateTime?,
    val immediateSending: Boolean,
    val apiErrorCode: String?,
) {
    /**
     * A new entry stamped now, its message stored as the JSON of [message]; immediateSending marks
     * an entry to be sent at once.
     */
    constructor(level: String?, code: Int, message: LogMessage, immediateSending: Boolean = false) : this(
        0,
        level,
        code,
        Gson().toJson(message),
        DateTime(),
        immediateSending,
        message.apiExceptionCode?.toString(),
    )
}
