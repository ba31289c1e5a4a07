/*
 * Supplies AbstractRandom with the calling thread's ThreadLocalRandom, looked up on every
 * getRandom() call rather than stored in a field.
 */
package util.random2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import util.random.AbstractRandom;

/**
 * Uses the {@link ThreadLocalRandom#current()} to generate random values
 */
public final class ThreadRandomProvider extends AbstractRandom {

    @Override
    public Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // Throws if current() returned null, with a message that names that expression.
        Intrinsics.checkNotNullExpressionValue(random, "current()");
        return random;
    }

}
