/*
 * Concrete Room database for the single `logs` table. Room gets its SQLite helper from
 * createOpenHelper, whose delegate creates, drops, migrates and validates the table. onOpen stores
 * the database and starts the invalidation tracker before any user callback sees it. logDao builds
 * one LogDaoImpl per database object and shares it across threads. clearAllTables deletes every
 * row in a transaction, then checkpoints the write-ahead log and vacuums.
 */
package lv.lmt.straume.common.framework.log;

import android.content.Context;

import app.logs.LogDao;
import app.logs.LogDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class LogDatabase_Impl extends LogDatabase {
    /**
     * Volatile so the unlocked read in logDao sees a fully built DAO once another thread has
     * published it.
     */
    public volatile LogDao exportSoraProfileInstance;

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Open helper for schema version 4
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            // Drops the log table
            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `logs`");
                // The loop only null-checks each registered callback and calls no method on it
                // when tables are dropped.
                List<? extends RoomDatabase.Callback> callbacks = LogDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(LogDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // As in dropAllTables, callbacks are only null-checked here and get no creation
                // notice.
                List<? extends RoomDatabase.Callback> callbacks = LogDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(LogDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Stores the opened database and notifies the callbacks
            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                LogDatabase_Impl.this.mDatabase = db;
                // The tracker is initialised before callbacks run, so table observation works if a
                // callback queries the database.
                LogDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = LogDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        LogDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Creates the log table and the schema identity table
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // api_error is the only nullable column, which must stay in step with the column
                // map in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` INTEGER NOT NULL, `message` TEXT NOT NULL, `level` TEXT NOT NULL, `creation_time` INTEGER NOT NULL, `immediate_send` INTEGER NOT NULL, `api_error` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row with id 42 holds the identity hash, and RoomOpenHelper compares it with
                // the first hash argument below each time the database opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60ea28656ff5a4c9db654d9738bbc9da')");
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Removes any full-text-search sync triggers before migrations run.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected table layout with the one found in the database
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(7);
                // The Column arguments are name, type, not-null flag, position in the primary key
                // (1 for id, 0 for every other column), default value and creation source.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, 1));
                hashMap.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                hashMap.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, 1));
                hashMap.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0, null, 1));
                hashMap.put("immediate_send", new TableInfo.Column("immediate_send", "INTEGER", true, 0, null, 1));
                // api_error is marked nullable here to match its declaration in createAllTables.
                hashMap.put("api_error", new TableInfo.Column("api_error", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo tableInfo = new TableInfo("logs", hashMap, foreignKeys, indices);
                // Reads the live table layout; a mismatch returns false with both layouts in the
                // message, and Room treats that as a failed migration.
                TableInfo read = TableInfo.read(db, "logs");
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "logs(lv.lmt.straume.common.api.model.log.LogEntry).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "60ea28656ff5a4c9db654d9738bbc9da", "4b1d0a77054e762fdb812213880fcb28");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context fails here, before any helper is created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // A null name is passed through, and Room treats it as an in-memory database.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration helperConfiguration = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // LogDao is listed with no type converters.
        hashMap.put(LogDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, so "logs" is the only
        // table tracked for change notifications.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "logs");
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are defined, so version changes rely on manual migrations or Room's
        // fallback settings.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    // Lazily creates the DAO with double-checked locking
    @Override
    public LogDao logDao() {
        LogDao logDao;
        // Fast path: once the DAO exists, no lock is taken.
        if (this.exportSoraProfileInstance != null) {
            return this.exportSoraProfileInstance;
        }
        synchronized (this) {
            // Checked again under the lock so that two racing threads never both create a DAO.
            if (this.exportSoraProfileInstance == null) {
                this.exportSoraProfileInstance = new LogDaoImpl(this);
            }
            logDao = this.exportSoraProfileInstance;
        }
        return logDao;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries are allowed.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `logs`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the write-ahead log is flushed into the main file even when the
            // delete failed.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
