package app.collections;

import java.util.Iterator;

/**
 * An [Iterable] over the iterators produced by a factory that returns an indexing iterator.
 *
 * @param iteratorFactory A factory producing the base iterator
 *  which elements will be supplied with indices.
 */
public final class IndexingIterable<T> implements Iterable<IndexedValue<? extends T>>, kotlin.jvm.internal.markers.KMappedMarker {
    public final kotlin.jvm.functions.Function0<Iterator<T>> iteratorFactory;

    public IndexingIterable(kotlin.jvm.functions.Function0<? extends Iterator<? extends T>> iteratorFactory) {
        this.iteratorFactory = (kotlin.jvm.functions.Function0<Iterator<T>>) (kotlin.jvm.functions.Function0) iteratorFactory;
    }

    @Override
    public Iterator<IndexedValue<? extends T>> iterator() {
        // The factory runs on every iterator() call, so traversal can repeat when the factory
        // yields new iterators.
        return new IndexingIterator<>(this.iteratorFactory.invoke());
    }
}
