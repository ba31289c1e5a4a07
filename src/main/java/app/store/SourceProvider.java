package app.store;

import org.reactivestreams.Publisher;

/**
 * Supplies the Publisher that backs items of type T.
 */
public interface SourceProvider<T> {
    Publisher<T> getSource();
}
