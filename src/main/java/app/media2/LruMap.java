/*
 * A Long-to-Boolean map with a fixed size limit.
 */
package app.media2;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruMap extends LinkedHashMap<Long, Boolean> {

    public LruMap(Object owner) {}

    @Override
    public boolean removeEldestEntry(Map.Entry<Long, Boolean> eldest) {
        // The implicit LinkedHashMap() constructor keeps insertion order, so returning true here
        // drops the oldest-inserted entry and caps the map at 200 entries.
        return size() > 200;
    }
}
