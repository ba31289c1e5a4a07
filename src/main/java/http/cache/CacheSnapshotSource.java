package http.cache;

import java.io.IOException;

import okio.ForwardingSource;
import okio.Source;

/**
 * Reads one cache entry and counts it as an open reader until it is closed.
 */
public final class CacheSnapshotSource extends ForwardingSource {
    public final SharedPreferencesProvider cache;

    public final Source delegate;
    public boolean closed;
    public final SharedPreferencesProvider.EventListener2 entry;

    // Releases the entry once its last reader is closed.
    @Override
    public void close() throws IOException {
        super.close();
        // A repeated close decrements openCount only once for this reader.
        if (!this.closed) {
            this.closed = true;
            SharedPreferencesProvider cache = this.cache;
            SharedPreferencesProvider.EventListener2 entry = this.entry;
            // openCount is shared by every reader of the entry, so it changes only while holding
            // the cache lock.
            synchronized (cache) {
                --entry.openCount;
                // The entry goes to removeEntry only when no readers remain and entry.readable is
                // true.
                if (entry.openCount == 0 && entry.readable) {
                    cache.removeEntry(entry);
                }

            }
        }
    }

    public CacheSnapshotSource(Source delegate, SharedPreferencesProvider cache, SharedPreferencesProvider.EventListener2 entry) {
        super(delegate);
        this.delegate = delegate;
        this.cache = cache;
        this.entry = entry;
    }
}
