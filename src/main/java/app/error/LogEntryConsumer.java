/*
 * Abstract sink for LogEntry records; each subclass decides what write does with them.
 */
package app.error;

import lv.lmt.straume.common.api.model.log.LogEntry;

public abstract class LogEntryConsumer {
    public abstract void write(LogEntry logEntry);
}
