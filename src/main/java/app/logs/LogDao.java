/*
 * Declares log storage: the newest entries older than a time up to a limit, a suspending row
 * count, and single-entry insert and delete.
 */
package app.logs;

import java.util.List;

import lv.lmt.straume.common.api.model.log.LogEntry;

import org.joda.time.DateTime;

import kotlin.coroutines.Continuation;

public interface LogDao {
    public abstract List<LogEntry> getLogsBefore(DateTime dateTime, int limit);

    public abstract Object countLogs(Continuation<? super Integer> continuation);

    public abstract void insert(LogEntry logEntry);

    public abstract void delete(LogEntry logEntry);
}
