package app.flow;

import java.util.List;

import app.sqlite.Program;

/**
 * Holds the list passed to onQuery, which is never copied.
 */
public final class ResultHolder implements Program {

    public List<Object> items;

    public ResultHolder() {
    }
}
