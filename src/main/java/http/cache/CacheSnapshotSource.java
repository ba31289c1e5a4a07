/*
 * Wraps the source that reads one DiskLruCache entry. On close it lowers the entry's count of open
 * readers under the cache's lock, and a zombie entry is removed once that count reaches zero.
 */
package http.cache;

import java.io.IOException;

import okhttp3.internal.cache.DiskLruCache;
import okio.ForwardingSource;
import okio.Source;

public final class CacheSnapshotSource extends ForwardingSource {
    public final DiskLruCache cache;

    public final Source delegate;
    public boolean closed;
    public final DiskLruCache.Entry entry;

    // Releases the entry once its last reader is closed.
    @Override
    public void close() throws IOException {
        // The delegate is closed on every call, but the counter below is touched only on the
        // first, so a double close never decrements twice.
        super.close();
        if (!this.closed) {
            this.closed = true;
            DiskLruCache cache = this.cache;
            DiskLruCache.Entry entry = this.entry;
            synchronized (cache) {
                entry.setLockingSourceCount$okhttp(entry.getLockingSourceCount$okhttp() - 1);
                // The entry goes to removeEntry only when no readers remain and entry.zombie is
                // true.
                if (entry.getLockingSourceCount$okhttp() == 0 && entry.getZombie$okhttp()) {
                    cache.removeEntry$okhttp(entry);
                }

            }
        }
    }

    public CacheSnapshotSource(Source delegate, DiskLruCache cache, DiskLruCache.Entry entry) {
        super(delegate);
        this.delegate = delegate;
        this.cache = cache;
        this.entry = entry;
    }
}
