/*
 * Opens an ObservableSource that emits items of type T.
 */
package app.store;

import io.reactivex.ObservableSource;

public interface CursorProvider<T> {
    ObservableSource<T> openCursor();
}
