/*
 * Wraps an iterator over map entries so that entries whose value is a LazyMessage come back
 * wrapped in a LazyEntry, while all other entries pass through unchanged. hasNext and remove
 * delegate to the wrapped iterator.
 */
package analytics;

import java.util.Iterator;
import java.util.Map;

public final class LazyEntryIterator<K> implements Iterator {
    public Iterator<Map.Entry<K, Object>> iterator;

    public LazyEntryIterator(Iterator<Map.Entry<K, Object>> iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry<K, Object> next = this.iterator.next();
        if (next.getValue() instanceof LazyMessage) {
            return new LazyEntry<>(next, null);
        }
        return next;
    }

    @Override
    public final void remove() {
        this.iterator.remove();
    }
}
