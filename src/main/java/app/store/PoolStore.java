/*
 * Indexed page store that is also a Reactive Streams Subscription, so it takes request and cancel
 * calls.
 */
package app.store;

import org.reactivestreams.Subscription;

public interface PoolStore<T> extends IndexedPageStore<T>, Subscription {
}
