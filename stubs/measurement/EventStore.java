package measurement;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.List;

import backends.Destination;

/** Stand-in for a Google Play services measurement internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. The queue of events waiting for upload (an in-memory database here). */
public class EventStore {
    private final MeasurementLog logger = new MeasurementLog();
    private SQLiteDatabase database;

    public MeasurementLog getLogger() {
        return logger;
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Called on the main thread");
        }
    }

    public void checkInitialized() {
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            database.execSQL("CREATE TABLE IF NOT EXISTS queue (data BLOB)");
        }
        return database;
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    /** Puts the rows of a failed upload back in the queue (they never left it here). */
    public void releaseBatches(List<Long> rowIds) {
    }

    /** The events queued for the destination; nothing is queued in this app. */
    public Object loadEvents(Destination destination) {
        return java.util.Collections.emptyList();
    }
}
