/*
 * Closed long range with step 1 whose equality and hashing treat all empty ranges as one value.
 */
package range;

public final class LongRange extends LongProgression {
    public static final LongRange NONE = null;
    public static final LongRange EMPTY = new LongRange(1L, 0L);

    public LongRange(long first, long last) {
        super(first, last, 1L);
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof LongRange) {
            // Any two empty ranges are equal, such as 1..0 and 9..3; otherwise both bounds must
            // match.
            if (!isEmpty() || !((LongRange) other).isEmpty()) {
                if (this.first == ((LongRange) other).first && this.last == ((LongRange) other).last) {
                    return true;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        long first = this.first;
        long last = this.last;
        // Folds each bound's high and low 32 bits together with XOR before combining them with 31;
        // empty ranges have already returned -1 above.
        return (int) (31 * (first ^ (first >>> 32)) + (last ^ (last >>> 32)));
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }
}
