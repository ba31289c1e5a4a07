/*
 * Builds the SQLite store behind the app's programme database at schema version 1.
 * createOpenHelper gives Room a delegate that creates, drops and opens the two tables plus Room's
 * master table, and on open sets up the invalidation tracker so changes to `programs` and
 * `channels` reach observers. The two DAO getters each build their implementation lazily, once per
 * database instance. clearAllTables empties both tables in one transaction and then compacts the
 * file.
 */
package app.epg.storage;

import android.content.Context;

import app.channel.remote.SyncedChannelDao;
import app.channel.remote.SyncedChannelRoomDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hand-written in place of Room's generated class (no annotation processor runs): creates the
 * tables whose columns ProgramDaoImpl and SyncedChannelRoomDao read and write.
 */
public final class EpgDatabase_Impl extends EpgDatabase {
    /**
     * Room compares the hash stored in room_master_table with this value on open, so a change to
     * the CREATE statements below needs a new hash for Room to see an older file as different.
     */
    private static final String IDENTITY_HASH = "5d3b0c7f2f1e4a8b9c6d1e2f3a4b5c6d";

    /**
     * Volatile so that the double-checked locking in the getters hands other threads a fully built
     * DAO.
     */
    private volatile EpgItemDao epgItemDao;
    private volatile SyncedChannelDao syncedChannelDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The delegate's 1 is the schema version; dropAllTables is what Room runs when it rebuilds
        // the store destructively.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // api_id is the only primary key, so each programme id occupies at most one row;
                // the columns must match what ProgramDaoImpl reads and writes.
                db.execSQL("CREATE TABLE IF NOT EXISTS `programs` (`api_id` INTEGER NOT NULL, `channel_id_int` INTEGER NOT NULL, `content_type` TEXT, `age_restriction` TEXT, `title` TEXT, `title_original` TEXT, `description` TEXT, `short_description` TEXT, `series_content_id` INTEGER NOT NULL, `has_catch_up` INTEGER, `can_start_over` INTEGER, `has_npvr` INTEGER, `can_pause` INTEGER, `has_blackout` INTEGER NOT NULL, `should_show_reminder_option` INTEGER NOT NULL, `recording_buffer_length` TEXT, `recording_lifetime` TEXT, `audio_language` TEXT, `deleted_at` INTEGER, `supplier_id` INTEGER NOT NULL, `start_time` INTEGER, `end_time` INTEGER, `images` TEXT, `duration_seconds` INTEGER, `drm_key` TEXT, PRIMARY KEY(`api_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`channel_id` INTEGER NOT NULL, PRIMARY KEY(`channel_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 is the fixed row Room reads the identity hash from; OR REPLACE keeps a
                // single row if creation runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `programs`");
                db.execSQL("DROP TABLE IF EXISTS `channels`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Callbacks added to the database builder run only after the tracker is set up, so
                // they see an open database with invalidation tracking in place.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        Context context = configuration.context;
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables or views; only the two named tables are tracked, so
        // a table added above must also be listed here for observers to hear of its changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "programs", "channels");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM below block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `programs`");
            db.execSQL("DELETE FROM `channels`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The full checkpoint moves WAL contents into the main file; VACUUM then shrinks it,
            // but SQLite refuses VACUUM inside a transaction, hence the check for an enclosing
            // one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // Neither DAO needs type converters, so both map to empty lists.
        converters.put(EpgItemDao.class, Arrays.<Class<?>>asList());
        converters.put(SyncedChannelDao.class, Arrays.<Class<?>>asList());
        return converters;
    }

    @Override
    public EpgItemDao epgItemDao() {
        // The unsynchronized check skips the lock once the DAO exists; the second check inside the
        // lock stops two threads that both saw null from building two DAOs.
        if (epgItemDao == null) {
            synchronized (this) {
                if (epgItemDao == null) {
                    epgItemDao = new ProgramDaoImpl(this);
                }
            }
        }
        return epgItemDao;
    }

    @Override
    public SyncedChannelDao syncedChannelDao() {
        if (syncedChannelDao == null) {
            synchronized (this) {
                if (syncedChannelDao == null) {
                    syncedChannelDao = new SyncedChannelRoomDao(this);
                }
            }
        }
        return syncedChannelDao;
    }
}
