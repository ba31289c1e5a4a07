/*
 * Zero-argument function that returns the held iterable's iterator on each invoke, the form of
 * factory IndexingIterable accepts.
 */
package app.collections;

public final class IterableIteratorSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Iterable<Object> iterable;

    public IterableIteratorSupplier(Iterable<Object> iterable) {
        super(0);
        this.iterable = iterable;
    }

    @Override
    public Object invoke() {
        return this.iterable.iterator();
    }
}
