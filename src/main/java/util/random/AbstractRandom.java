/*
 * A RandomSource that forwards both nextInt calls to the java.util.Random that getRandom returns
 * on each call.
 */
package util.random;

import java.util.Random;

public abstract class AbstractRandom extends RandomSource {
    public abstract Random getRandom();

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextInt(int until) {
        // Random.nextInt(bound) throws IllegalArgumentException when until is zero or negative.
        return getRandom().nextInt(until);
    }
}
