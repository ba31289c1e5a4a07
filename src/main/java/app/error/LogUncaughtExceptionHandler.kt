/*
 * Uncaught-exception handler that dispatches an ERROR entry through LogFacade, then hands the
 * crash to the default handler that was installed when this instance was created.
 */
package app.error

import lv.lmt.straume.common.api.model.log.LogEntry
import lv.lmt.straume.common.api.model.log.LogMessage

abstract class LogUncaughtExceptionHandler : Thread.UncaughtExceptionHandler {
    /**
     * Captured at construction, so it must be created before it replaces the default handler.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread, e: Throwable) {
        LogFacade.dispatch(
            LogEntry(
                "ERROR",
                10,
                LogMessage.create(throwable = e)
            )
        )
        // This keeps the earlier handler's crash handling running after the log entry is
        // dispatched.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e)
        }
    }
}
