package app.flow;

import app.room.QueryCallback;
import app.sqlite.Database;

/**
 * Holds the query delegate, which must be set before any query task runs.
 */
public final class QueryCallbackHolder implements Database {

    public QueryCallback delegate;

    public QueryCallbackHolder() {
    }
}
