package app.store;

import app.page.PageCollection;

/**
 * Supplies the PageCollection that backs items of type T.
 */
public interface SourceProvider<T> {
    PageCollection<T> getSource();
}
