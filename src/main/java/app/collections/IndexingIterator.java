package app.collections;

import java.util.Iterator;

/**
 * An [Iterator] that wraps another iterator and returns [IndexedValue], containing the sequential
 * index of each element and the element itself.
 *
 * @param iterator An iterator to wrap.
 */
public final class IndexingIterator<T> implements Iterator<IndexedValue<? extends T>>, kotlin.jvm.internal.markers.KMappedMarker {
    public final Iterator<T> iterator;
    public int index = 0;

    public IndexingIterator(Iterator<? extends T> iterator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterator, "iterator");
        this.iterator = (Iterator<T>) iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public IndexedValue<T> next() {
        int index = this.index;
        this.index = index + 1;
        // The counter goes negative only after passing Integer.MAX_VALUE. In that case the wrapped
        // iterator is not advanced and no element is returned.
        if (index < 0) {
            kotlin.collections.CollectionsKt.throwIndexOverflow();
            throw null;
        }
        return new IndexedValue<>(index, this.iterator.next());
    }

    @Override
    public void remove() {
        // The wrapped iterator is never modified through this wrapper.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
