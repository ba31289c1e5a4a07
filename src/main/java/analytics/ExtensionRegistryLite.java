/*
 * Keeps extensions keyed by an object compared by identity plus a field number. getInstance lazily
 * installs the shared EMPTY registry as the global one, using double-checked locking on the
 * volatile field, so every caller sees the same instance once it is set.
 */
package analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionRegistryLite {
    public static volatile ExtensionRegistryLite globalInstance;
    public static volatile ExtensionRegistryLite lazyInstance;
    /**
     * Backed by Collections.emptyMap, so nothing can be added to this registry.
     */
    public static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite(true);
    public final Map<ObjectIntPair, MessageBase.Extension<?, ?>> extensionsByKey;

    public ExtensionRegistryLite() {
        extensionsByKey = new HashMap<>();
    }

    public ExtensionRegistryLite(boolean emptyRegistry) {
        extensionsByKey = Collections.emptyMap();
    }

    public static ExtensionRegistryLite getInstance() {
        ExtensionRegistryLite extensionRegistryLite = globalInstance;
        if (extensionRegistryLite == null) {
            synchronized (ExtensionRegistryLite.class) {
                extensionRegistryLite = globalInstance;
                if (extensionRegistryLite == null) {
                    extensionRegistryLite = EMPTY;
                    globalInstance = extensionRegistryLite;
                }
            }
        }
        return extensionRegistryLite;
    }

    public static final class ObjectIntPair {
        public final Object object;
        public final int number;

        public ObjectIntPair(Object object, int number) {
            this.object = object;
            this.number = number;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof ObjectIntPair)) {
                return false;
            }
            ObjectIntPair objectIntPair = (ObjectIntPair) obj;
            // Compares the object by identity rather than equals, so two distinct but equal
            // objects with the same number are different keys.
            return this.object == objectIntPair.object && this.number == objectIntPair.number;
        }

        @Override
        public final int hashCode() {
            // Stays consistent with equals because identical objects share an identity hash. For
            // example, identity hash 3 and number 5 give 3 * 65535 + 5 = 196610.
            return System.identityHashCode(this.object) * 65535 + this.number;
        }
    }
}
