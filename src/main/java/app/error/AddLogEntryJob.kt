package app.error

import lv.lmt.straume.common.api.model.log.LogEntry

class AddLogEntryJob(private val queue: LogQueue, private val entry: LogEntry) {
    suspend operator fun invoke() {
        var logCount = queue.database.logDao().countLogs()
        if (logCount > 500) {
            ak.a_2.a.c("Too many log entries")
            queue.processPendingLogEntryQueue()
            return
        }
        ak.a_2.a.a("Adding log to room %s", entry)
        queue.database.logDao().insert(entry)

        if (logCount > 20 || entry.immediateSending) {
            queue.processPendingLogEntryQueue()
        }
    }
}
