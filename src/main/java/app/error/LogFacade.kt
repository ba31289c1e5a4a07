/*
 * Builds LogEntry objects for several fixed message kinds and hands each one to every registered
 * LogEntryConsumer. Each helper only picks a level string, a numeric code and a message, then
 * calls dispatch.
 */
package app.error

import lv.lmt.straume.common.api.model.log.LogEntry
import lv.lmt.straume.common.api.model.log.LogMessage

/**
 * Facade for dispatching log entries to the registered listeners
 */
object LogFacade {
    /**
     * With no listeners registered, dispatched entries go nowhere.
     */
    val listeners = ArrayList<LogEntryConsumer>()

    @JvmStatic
    fun error(
        message: String? = "",
        exception: Throwable? = null,
        logSource: Int? = null,
        logLevel: Int? = null,
        immediateSending: String? = null
    ) {
        // Every argument, including the null defaults, is passed straight to LogMessage.create.
        dispatch(
            LogEntry(
                "ERROR",
                403,
                LogMessage.create(message, exception, immediateSending, logLevel, logSource)
            )
        )
    }

    @JvmStatic
    fun info(message: String?) {
        dispatch(
            LogEntry(
                "INFO",
                140,
                LogMessage.create(message)
            )
        )
    }

    @JvmStatic
    fun logNoAppData() {
        dispatch(
            LogEntry(
                "INFO",
                40,
                LogMessage.create("Not\u012br\u012bti aplik\u0101cijas dati"),
                true
            )
        )
    }


    @JvmStatic
    fun logFraction(top: Int, bot: Int) {
        // For example, top 3 and bot 10 produce the message "3/10".
        val message = "$top/$bot"
        dispatch(
            LogEntry(
                "INFO",
                90,
                LogMessage.create(message)
            )
        )
    }

    /**
     * Consumers get the same entry instance, one after another in list order, on the calling
     * thread.
     */
    @JvmStatic
    fun dispatch(entry: LogEntry) {
        for (consumer in listeners) {
            consumer.write(entry)
        }
    }
}
