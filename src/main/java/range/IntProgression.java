package range;

import kotlin.collections.IntIterator;

/**
 * The ints from first towards last by step (Kotlin's IntProgression, which IntRange extends with
 * step 1). last is the last value reached by whole steps, so IntProgressionIterator stops on it.
 */
public class IntProgression {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        // For example 1, 10, step 4 gives last 9.
        this.last = step > 0
                ? (first >= last ? last : last - Math.floorMod(Math.floorMod(last, step) - Math.floorMod(first, step), step))
                : (first <= last ? last : last + Math.floorMod(Math.floorMod(first, -step) - Math.floorMod(last, -step), -step));
        this.step = step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    public IntIterator iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}
