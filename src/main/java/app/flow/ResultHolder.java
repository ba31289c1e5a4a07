package app.flow;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Holds the list passed to onQuery, which is never copied.
 */
public final class ResultHolder implements SupportSQLiteProgram {

    public List<Object> items;

    public ResultHolder() {
    }

    /*
     * As a program, it keeps each bound argument at its index (1-based, as SQLite counts them), so
     * the query callback is given the query's arguments in order.
     */

    @Override
    public void bindNull(int index) {
        keep(index, null);
    }

    @Override
    public void bindLong(int index, long value) {
        keep(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        keep(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        keep(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        keep(index, value);
    }

    @Override
    public void clearBindings() {
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public void close() {
    }

    private void keep(int index, Object value) {
        if (items == null) {
            items = new java.util.ArrayList<>();
        }
        // Arguments bound out of order leave nulls in the gaps until they are bound.
        while (items.size() < index) {
            items.add(null);
        }
        items.set(index - 1, value);
    }
}
