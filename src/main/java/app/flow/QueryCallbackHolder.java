/*
 * Holds the query callback that the query branches of the runnables forward to.
 */
package app.flow;

import androidx.room.RoomDatabase.QueryCallback;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class QueryCallbackHolder {

    public QueryCallback delegate;

    public QueryCallbackHolder() {
    }
}
