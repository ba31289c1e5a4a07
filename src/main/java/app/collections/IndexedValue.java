/*
 * Pairs an int index with a nullable value. Equality and hash use both parts, and toString prints
 * the form IndexedValue(index=N, value=V).
 */
package app.collections;

/**
 * Represents a value with the index it has in an original sequence.
 *
 * @param <T> The type of the value.
 */
public final class IndexedValue<T> {
    public final int index;
    public final T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndexedValue)) {
            return false;
        }
        IndexedValue iv = (IndexedValue) other;
        if (this.index != iv.index) {
            return false;
        }
        // Indices already match here, so the values decide; areEqual is null-safe, and two null
        // values count as equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.value, iv.value);
    }

    public int hashCode() {
        int result = this.index;
        // Hash is index * 31 + value hash, with null as 0; index 2 with a null value gives 62, and
        // index 2 with a value hashing to 5 gives 67.
        int i = result * 31;
        T t = this.value;
        return i + (t == null ? 0 : t.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IndexedValue(index=");
        sb.append(this.index);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(')');
        return sb.toString();
    }
}
