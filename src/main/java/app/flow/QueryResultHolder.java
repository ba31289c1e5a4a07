package app.flow;

import java.util.List;

import app.room.QueryCallback;
import app.sqlite.Statement;

/**
 * Bundles the delegate, name and list so one task can deliver all three.
 */
public final class QueryResultHolder implements Statement {

    public QueryCallback delegate;

    public String name;

    public List<Object> items;

    public QueryResultHolder() {
    }
}
