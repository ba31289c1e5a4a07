/*
 * Keeps log entries in a shared Room database and uploads them through LogRepository. The
 * constructor creates the shared database on first use. processPendingLogEntryQueue then reads
 * every stored entry page by page, sends all of them at once and deletes only those the API
 * accepted. A mutex lets one upload run at a time per LogQueue.
 */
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

    /**
     * Builds the shared database from the application context. fallbackToDestructiveMigration
     * makes Room drop stored logs on a schema change that has no migration.
     */
    init {
        if (LogDatabase.instance == null) {
            synchronized(LogDatabase::class) {
                val builder: androidx.room.RoomDatabase.Builder<LogDatabase> =
                    androidx.room.Room.databaseBuilder(context.applicationContext, LogDatabase::class.java, "log.db")
                builder.fallbackToDestructiveMigration()
                LogDatabase.instance = builder.build()
            }
        }
    }

    /**
     * Initializers and init blocks run in declaration order, so this reads the instance the init
     * block may just have built.
     */
    val database = LogDatabase.instance
    /**
     * Callers that arrive during an upload wait rather than reading and sending the same rows
     * again.
     */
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
                    // The paging cursor starts at the current time and moves to the dateTime of
                    // the last entry in each page.
                    var before = DateTime()
                    var pageQuantity: Int
                    // The loop stops on the first page shorter than 30: 65 stored entries give
                    // pages of 30, 30 and 5.
                    do {
                        val pageEntries = database?.logDao()?.getLogsBefore(before, pageSize)
                        // A null page counts as 0, which also ends the loop.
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


                    // Each entry gets its own async send inside the withContext scope, so all
                    // requests are in flight together.
                    val logEntryApiResponses = logEntries.map { logEntry: LogEntry ->
                        logEntry to async {
                            api.sendLog(logEntry)
                        }
                    }

                    // Results are awaited in list order. Failed entries stay in the database and
                    // are tried again on the next upload.
                    logEntryApiResponses.forEach { (logEntry, response) ->
                        if (response.await().isSuccessful) {
                            timber.log.Timber.d("log entry sent successfully")
                            database.logDao().delete(logEntry)
                        } else {
                            timber.log.Timber.w("api failed sanity check $logEntry")
                        }
                    }
                }
            }

        }
    }

    /**
     * Registered under CoroutineExceptionHandler's key. It logs the failure with Timber and
     * records it in Crashlytics.
     */
    private class LogQueueExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            timber.log.Timber.e(exception, "Error while sending logs")
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
