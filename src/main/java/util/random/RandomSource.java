/*
 * An abstract int generator with a shared DEFAULT that forwards each call to IMPLEMENTATION, a
 * per-thread generator. DefaultRandom serializes as a DefaultRandomHolder, which resolves back to
 * DEFAULT when read. As a result, DEFAULT is still the same single instance after a serialization
 * round trip.
 */
package util.random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RandomSource {
    /**
     * DEFAULT is created before IMPLEMENTATION. This ordering works because DefaultRandom reads
     * IMPLEMENTATION only when called, not when constructed.
     */
    public static final DefaultRandom DEFAULT = new DefaultRandom(null);
    public static final RandomSource IMPLEMENTATION = new FallbackThreadLocalRandom();

    public abstract int nextInt();

    public abstract int nextInt(int until);

    public static final class DefaultRandom extends RandomSource implements Serializable {
        public DefaultRandom() {
        }

        @Override
        public int nextInt() {
            return RandomSource.IMPLEMENTATION.nextInt();
        }

        @Override
        public int nextInt(int until) {
            return RandomSource.IMPLEMENTATION.nextInt(until);
        }

        private final Object writeReplace() {
            return DefaultRandomHolder.INSTANCE;
        }
        public DefaultRandom(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public static final class DefaultRandomHolder implements Serializable {
            public static final DefaultRandomHolder INSTANCE = new DefaultRandomHolder();
            private static final long serialVersionUID = 0;

            public DefaultRandomHolder() {
            }

            private final Object readResolve() {
                return RandomSource.DEFAULT;
            }
        }
    }
}
