package app.collections;

public final class IterableIteratorSupplier extends yd.i_2 implements xd.a_2 {
    public final Iterable<Object> iterable;

    public IterableIteratorSupplier(Iterable<Object> iterable) {
        super(0);
        this.iterable = iterable;
    }

    @Override
    public Object invoke() {
        // Each call asks the wrapped iterable for another iterator.
        return this.iterable.iterator();
    }
}
