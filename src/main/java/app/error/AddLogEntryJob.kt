/*
 * Stores one log entry in the local log database and may start an upload of pending entries,
 * refusing the insert once more than 500 rows are already stored.
 */
package app.error

import lv.lmt.straume.common.api.model.log.LogEntry

class AddLogEntryJob(private val queue: LogQueue, private val entry: LogEntry) {
    suspend operator fun invoke() {
        var logCount = queue.database.logDao().countLogs()
        if (logCount > 500) {
            timber.log.Timber.e("Too many log entries")
            queue.processPendingLogEntryQueue()
            return
        }
        timber.log.Timber.d("Adding log to room %s", entry)
        queue.database.logDao().insert(entry)

        // logCount was read before the insert, so a count of 21 means the upload starts with 22
        // stored rows.
        if (logCount > 20 || entry.immediateSending) {
            queue.processPendingLogEntryQueue()
        }
    }
}
