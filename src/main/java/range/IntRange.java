/*
 * Closed int range with step 1 whose equality and hashing treat all empty ranges as one value.
 */
package range;

public final class IntRange extends IntProgression {
    public static final IntRange NONE = null;
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Any two empty ranges are equal, such as 1..0 and 5..2; otherwise both bounds must
            // match.
            if (!isEmpty() || !((IntRange) other).isEmpty()) {
                if (this.first == ((IntRange) other).first && this.last == ((IntRange) other).last) {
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
            // Every empty range hashes to -1, which keeps hashCode consistent with equals.
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }
}
