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
}
