package app.store;

import app.page.PageCursor;

/**
 * Gives a PageCursor over items of type T.
 */
public interface CursorProvider<T> {
    PageCursor<T> openCursor();
}
