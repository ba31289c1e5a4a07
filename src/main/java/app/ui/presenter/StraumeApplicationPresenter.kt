package app.ui.presenter

import android.app.Application
import app.content2.LogRepository
import app.error.AddLogEntryJob
import app.error.LogEntryConsumer
import app.error.LogFacade
import app.error.LogQueue
import app.error.LogUncaughtExceptionHandler
import app.playback.CrashlyticsLogTree
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.log.LogEntry
import timber.log.Timber

/**
 * The application's initialiser, StraumeApplication's injected ProgramListCallback (a singleton of
 * SingletonC). What StraumeApplication and its callers expect of it:
 *
 * - onRelease(): called once from StraumeApplication.onCreate, after injection. Starts the app's
 *   logging: Timber's trees when none is planted (the debug tree, and CrashlyticsLogTree, which
 *   reports warnings and errors to Crashlytics), the log queue (LogQueue over LogRepository) that
 *   LogFacade's entries go to, an uncaught-exception handler that logs the crash before handing on
 *   to the previous one, and a first send of the entries an earlier run left in the queue.
 * - onItemSelected(item): StraumeApplication.log(item). SimpleSessionImpl passes each player and
 *   content manager it has just released; the object is watched, and a warning is logged when it is
 *   still reachable some seconds later (a leak). A log entry is dispatched to LogFacade, a
 *   Throwable logged as an error.
 * - onStart(): called from StraumeApplication.onTerminate. Stops what onRelease started.
 * - onStop(): no caller in the tree; sends the pending log entries.
 *
 * It initialises nothing else (no player SDK, no licence).
 */
class StraumeApplicationPresenter(
    private val application: Application,
    private val appScope: CoroutineScope,
    private val logRepository: LogRepository,
) : ProgramListCallback {

    private var started = false
    private var logQueue: LogQueue? = null
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    private val logConsumer = object : LogEntryConsumer() {
        override fun write(logEntry: LogEntry) {
            val queue = logQueue ?: return
            appScope.launch {
                try {
                    AddLogEntryJob(queue, logEntry)()
                } catch (e: Exception) {
                    Timber.e(e, "Could not queue a log entry")
                }
            }
        }
    }

    @Synchronized
    override fun onRelease() {
        if (started) return
        started = true
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree(), CrashlyticsLogTree())
        }
        val queue = try {
            LogQueue(application, logRepository)
        } catch (e: RuntimeException) {
            Timber.e(e, "Log queue unavailable; log entries are not kept")
            null
        }
        logQueue = queue
        LogFacade.listeners.add(logConsumer)
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // LogUncaughtExceptionHandler hands on to the handler that was the default when it was made.
        Thread.setDefaultUncaughtExceptionHandler(object : LogUncaughtExceptionHandler() {})
        if (queue != null) {
            appScope.launch {
                try {
                    queue.processPendingLogEntryQueue()
                } catch (e: Exception) {
                    Timber.e(e, "Could not send the pending log entries")
                }
            }
        }
    }

    override fun onItemSelected(item: Any?) {
        when (item) {
            null -> return
            is LogEntry -> LogFacade.dispatch(item)
            is Throwable -> Timber.e(item)
            is CharSequence -> Timber.i(item.toString())
            else -> watchReleased(item)
        }
    }

    private fun watchReleased(item: Any) {
        val name = item.javaClass.name
        val reference = WeakReference(item)
        Timber.d("Released %s", name)
        appScope.launch {
            delay(RETAINED_CHECK_DELAY_MS)
            Runtime.getRuntime().gc()
            if (reference.get() != null) {
                Timber.w("%s is still reachable %d ms after its release", name, RETAINED_CHECK_DELAY_MS)
            }
        }
    }

    @Synchronized
    override fun onStart() {
        if (!started) return
        started = false
        LogFacade.listeners.remove(logConsumer)
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        previousHandler = null
        logQueue = null
    }

    override fun onStop() {
        val queue = logQueue ?: return
        appScope.launch {
            try {
                queue.processPendingLogEntryQueue()
            } catch (e: Exception) {
                Timber.e(e, "Could not send the pending log entries")
            }
        }
    }

    companion object {
        const val RETAINED_CHECK_DELAY_MS = 5_000L
    }
}
