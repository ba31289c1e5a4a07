/*
 * One-argument function whose invoke always throws IndexOutOfBoundsException naming the index
 * fixed at construction; index 5 gives "Collection doesn't contain element at index 5.". The
 * argument must be a Number.
 */
package app.collections;

public final class IndexOutOfRangeThrower extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int index;

    public IndexOutOfRangeThrower(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public Object invoke(Object it) {
        ((Number) it).intValue();
        StringBuilder sb = new StringBuilder();
        sb.append("Collection doesn't contain element at index ");
        sb.append(this.index);
        sb.append('.');
        throw new IndexOutOfBoundsException(sb.toString());
    }
}
