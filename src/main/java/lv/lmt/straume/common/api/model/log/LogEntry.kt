package lv.lmt.straume.common.api.model.log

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
)
