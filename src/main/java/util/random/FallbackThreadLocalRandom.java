/*
 * Supplies AbstractRandom with the calling thread's own java.util.Random, created on first use by
 * a RandomStorage thread-local, so no two threads share an instance.
 */
package util.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class FallbackThreadLocalRandom extends AbstractRandom {
    public final RandomStorage storage = new RandomStorage();

    @Override
    public Random getRandom() {
        Object obj = this.storage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
