/*
 * Minimal container contract to offer, take and clear values and to check for emptiness.
 */
package app.store;

public interface PageStore<T> {

    boolean offer(T value);

    T take();

    void clear();

    boolean isEmpty();

}
