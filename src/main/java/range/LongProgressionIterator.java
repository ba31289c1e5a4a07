/*
 * Iterates a long progression from first to last by step, returning last exactly once and then
 * reporting no more elements.
 */
package range;

import kotlin.collections.LongIterator;

import java.util.NoSuchElementException;

public final class LongProgressionIterator extends LongIterator {
    public final long step;
    public long next;
    public boolean hasRemaining;
    public final long end;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean hasElements = true;
        // Empty when the bounds run against the step, as in (5, 1, 1) or (1, 5, -1).
        if (step > 0 ? first > last : first < last) {
            hasElements = false;
        }
        this.hasRemaining = hasElements;
        // an empty progression starts at its end and reports no elements
        this.next = !hasElements ? this.end : first;
    }

    @Override
    public long nextLong() {
        long j = this.next;
        // Iteration ends only on reaching end exactly, so last must lie a whole number of steps
        // from first; (0, 6, 3) yields 0, 3 and 6, and the next call throws
        // NoSuchElementException.
        if (j == this.end) {
            if (this.hasRemaining) {
                this.hasRemaining = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + j;
        }
        return j;
    }

    @Override
    public boolean hasNext() {
        return this.hasRemaining;
    }
}
