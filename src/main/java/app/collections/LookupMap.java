package app.collections;

import java.util.Map;

/**
 * A [Map] with an additional lookup of the value for a key.
 */
public interface LookupMap<K, V> extends Map<K, V>, kotlin.jvm.internal.markers.KMappedMarker {
    /**
     * Declared in addition to Map.get, which this interface also inherits.
     */
    V getValue(K key);

    /** getValue under the name the presenter cache calls. */
    default V lookup(K key) {
        return getValue(key);
    }
}
