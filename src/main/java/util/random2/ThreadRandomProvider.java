package util.random2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import u.f_2;
import util.random.AbstractRandom;

/**
 * Uses the {@link ThreadLocalRandom#current()} to generate random values
 */
public final class ThreadRandomProvider extends AbstractRandom {

    @Override
    public Random getRandom() {
        // Belongs to the calling thread; don't cache it or pass it to another thread.
        ThreadLocalRandom random = ThreadLocalRandom.current();
        f_2.n(random, "current()");
        return random;
    }

}
