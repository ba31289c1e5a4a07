package app.collections;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map-specific extensions to the standard libraries
 */
public class MapsKt {
    /**
     * Puts the key and value of each pair of the given iterable into the [destination] map
     * and returns that map.
     *
     * If any two pairs have the same key, the last one wins.
     */
    public static final Map putPairs(Iterable pairs, Map destination) {
        for(kotlin.Pair pair : (Iterable<kotlin.Pair>) pairs){
            // Puts run in iteration order, so a later pair replaces an earlier one with the same
            // key.
            destination.put(pair.getFirst(), pair.getSecond());
        }
        return destination;
    }

    /**
     * Returns the shared empty map, a singleton map or a linked copy, depending on the size of the map.
     */
    public static final Map toSmallestMap(Map map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "<this>");
        int size = map.size();
        if (size == 0) {
            return kotlin.collections.MapsKt.emptyMap();
        }
        if (size == 1) {
            return kotlin.collections.MapsKt.toSingletonMap(map);
        }
        // Only maps with more than one entry get a new LinkedHashMap, which keeps the input's
        // iteration order.
        return copyToLinkedMap(map);
    }

    public static final Map copyToLinkedMap(Map map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "<this>");
        return new LinkedHashMap(map);
    }
}
