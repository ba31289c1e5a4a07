/*
 * Bundles a query callback with the SQL text and argument list to send it. UiActionRunnable reads
 * all three together in case 0.
 */
package app.flow;

import java.util.List;

import androidx.room.RoomDatabase.QueryCallback;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class QueryResultHolder {

    public QueryCallback delegate;

    public String name;

    public List<Object> items;

    public QueryResultHolder() {
    }
}
