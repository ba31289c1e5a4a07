package app.store;

import app.sink.ItemSink;

/**
 * An indexed page store that also accepts items as an ItemSink.
 */
public interface PoolStore<T> extends IndexedPageStore<T>, ItemSink {
}
