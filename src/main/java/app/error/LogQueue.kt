package app.error

import android.content.Context
import app.content2.LogRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import lv.lmt.straume.common.api.model.log.LogEntry
import lv.lmt.straume.common.framework.log.LogDatabase
import org.joda.time.DateTime

class LogQueue(context: Context, private val api: LogRepository) {

    init {
        if (LogDatabase.instance == null) {
            synchronized(LogDatabase::class) {
                val builder: d1.y_2.a_2<LogDatabase> =
                    d1.x_2.a(context.applicationContext, LogDatabase::class.java, "log.db")
                builder.c()
                LogDatabase.instance = builder.b()
            }
        }
    }

    val database = LogDatabase.instance
    private val mutex = Mutex()

    suspend fun processPendingLogEntryQueue() {
        mutex.withLock {
            database?.also {
                withContext(
                    Dispatchers.IO + LogQueueExceptionHandler(
                        CoroutineExceptionHandler
                    )
                ) {
                    val logEntries = ArrayList<LogEntry>()
                    val pageSize = 30
                    var before = DateTime()
                    var pageQuantity: Int
                    do {
                        val pageEntries = database?.logDao()?.getLogsBefore(before, pageSize)
                        pageQuantity = with(pageEntries?.size) {
                            return@with this ?: 0
                        }

                        pageEntries?.also {
                            logEntries.addAll(pageEntries)
                            (pageEntries.lastOrNull()?.dateTime)?.also {
                                before = it
                            }
                        }
                    } while (pageQuantity == pageSize)


                    val logEntryApiResponses = logEntries.map { logEntry: LogEntry ->
                        logEntry to async {
                            api.sendLog(logEntry)
                        }
                    }

                    logEntryApiResponses.forEach { (logEntry, response) ->
                        if (response.await().c()) {
                            ak.a_2.a.a("log entry sent successfully")
                            database.logDao().delete(logEntry)
                        } else {
                            ak.a_2.a.m("api failed sanity check $logEntry")
                        }
                    }
                }
            }

        }
    }

    private class LogQueueExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ak.a_2.a.e(exception, "Error while sending logs")
            q9.c_2.a().b(exception)
        }
    }
}
