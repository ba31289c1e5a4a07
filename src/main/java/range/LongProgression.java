package range;

import kotlin.collections.LongIterator;

/**
 * The longs from first towards last by step (Kotlin's LongProgression, which LongRange extends
 * with step 1). last is the last value reached by whole steps, so LongProgressionIterator stops on
 * it.
 */
public class LongProgression {
    public final long first;
    public final long last;
    public final long step;

    public LongProgression(long first, long last, long step) {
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

    public LongIterator iterator() {
        return new LongProgressionIterator(first, last, step);
    }
}
