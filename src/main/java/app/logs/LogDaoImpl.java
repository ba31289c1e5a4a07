/*
 * Implements LogDao with Room over the logs table. Each blocking method asserts it is off the main
 * thread, opens a transaction, runs one statement, marks success and ends the transaction in a
 * finally, so an exception rolls the work back. DateConverter turns DateTime into a Long on write
 * and back on read. Insert and delete reuse adapters built once in the constructor, while
 * countLogs wraps the same pattern in a Callable that CoroutinesRoom runs for a coroutine.
 */
package app.logs;

import android.database.Cursor;
import android.os.CancellationSignal;

import converters.DateConverter;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import lv.lmt.straume.common.api.model.log.LogEntry;

import org.joda.time.DateTime;

import kotlin.coroutines.Continuation;

public final class LogDaoImpl implements LogDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter
            __insertionAdapterOfLogEntry;
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfLogEntry;
    public final DateConverter __dateConverter;

    public LogDaoImpl(RoomDatabase database) {
        __dateConverter = new DateConverter();
        this.__db = database;
        // The adapter holds one compiled statement that is shared by every insert call.
        this.__insertionAdapterOfLogEntry = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entry need not carry a real id; any
                // other id is stored as given, and OR REPLACE replaces a row that clashes on a
                // unique key instead of failing.
                return "INSERT OR REPLACE INTO `logs` (`id`,`code`,`message`,`level`,`creation_time`,`immediate_send`,`api_error`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object object) {
                // Placeholders are filled by position in the column order of the query; nullable
                // text and the converted time bind SQL NULL when absent.
                LogEntry value = (LogEntry) object;
                stmt.bindLong(1, (long) value.getId());
                stmt.bindLong(2, (long) value.getCode());
                if (value.getMessage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMessage());
                }
                if (value.getLevel() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLevel());
                }
                Long _tmp = __dateConverter.toTimestamp(value.getDateTime());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp.longValue());
                }
                // Stored as 1 or 0; reads treat any nonzero value as true.
                stmt.bindLong(6, (long) (value.getImmediateSending() ? 1 : 0));
                if (value.getApiErrorCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getApiErrorCode());
                }
            }
        };

        // Deletion matches on id alone, so the entry's other fields are ignored and an id not in
        // the table deletes nothing.
        this.__deletionAdapterOfLogEntry = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `logs` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object object) {
                stmt.bindLong(1, (long) ((LogEntry) object).getId());
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Returns up to limit entries created strictly before dateTime, newest first: with limit 20
     * and 50 older rows, it returns the 20 most recent. If the converter yields null, NULL is
     * bound and creation_time < NULL never holds, so the list is empty.
     */
    public List<LogEntry> getLogsBefore(DateTime dateTime, int limit) {
        String _sql = "SELECT * FROM logs WHERE creation_time < ? ORDER BY creation_time DESC LIMIT ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        Long _tmp = __dateConverter.toTimestamp(dateTime);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp.longValue());
        }

        // In SQLite a limit of 0 returns no rows and a negative limit removes the cap.
        _statement.bindLong(2, (long) limit);
        // prepares and opens the transaction that k() ends
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();

        List<LogEntry> _result;
        try {
            Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal) null);

            try {
                // Columns are found by name, so a missing column throws instead of reading the
                // wrong data.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
                int _cursorIndexOfImmediateSending = CursorUtil.getColumnIndexOrThrow(_cursor, "immediate_send");
                int _cursorIndexOfApiErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "api_error");
                _result = new ArrayList(_cursor.getCount());

                while (_cursor.moveToNext()) {
                    int id = _cursor.getInt(_cursorIndexOfId);
                    int code = _cursor.getInt(_cursorIndexOfCode);
                    String message = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
                    String level = _cursor.isNull(_cursorIndexOfLevel) ? null : _cursor.getString(_cursorIndexOfLevel);
                    Long _tmpdateTime = _cursor.isNull(_cursorIndexOfDateTime) ? null : _cursor.getLong(_cursorIndexOfDateTime);
                    DateTime datedateTime = __dateConverter.toDateTime(_tmpdateTime);
                    boolean immediateSending = _cursor.getInt(_cursorIndexOfImmediateSending) != 0;
                    String apiErrorCode = _cursor.isNull(_cursorIndexOfApiErrorCode) ? null : _cursor.getString(_cursorIndexOfApiErrorCode);
                    // The constructor takes level before code and message, unlike the column
                    // order, so keep these arguments aligned when the entity changes.
                    LogEntry _item = new LogEntry(id, level, code, message, datedateTime, immediateSending, apiErrorCode);
                    _result.add(_item);
                }

                // Success is marked only after every row is mapped; an exception while mapping
                // skips it and endTransaction rolls back.
                __db.setTransactionSuccessful();
            } finally {
                _cursor.close();
                // The query object returns to Room's pool here and must not be used again.
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }

        return _result;
    }

    public Object countLogs(Continuation<? super Integer> $completion) {
        // Each call acquires a fresh query that its Callable releases after running, so the
        // Callable is meant to run once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM logs", 0);
        Callable<Integer> _object = new Callable<Integer>() {
            public Integer call() {
                __db.assertNotMainThread();
                __db.beginTransaction();

                Integer _result;
                try {
                    Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal) null);

                    try {
                        _result = null;
                        // COUNT yields one row even for an empty table, giving 0; null is returned
                        // only if no row comes back.
                        if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                            _result = _cursor.getInt(0);
                        }

                        __db.setTransactionSuccessful();
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
                return _result;
            }
        };
        // Passing true runs the Callable in a transaction on Room's executor and suspends the
        // caller until it finishes; the count or the exception resumes the Continuation.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new CancellationSignal(), _object, $completion);
    }

    /**
     * Throws if called on the main thread or inside a coroutine-based transaction.
     */
    public void insert(LogEntry logEntry) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfLogEntry.insert(logEntry);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void delete(LogEntry logEntry) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        try {
            // handle returns the number of removed rows, which is discarded here.
            this.__deletionAdapterOfLogEntry.handle(logEntry);

            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
