package app.player;

import android.net.Uri;

/**
 * Every subclass must be an InMemoryCacheDataSourceHolder. The adapter casts this to reach its
 * cache and throws ClassCastException otherwise.
 */
public abstract class CacheDataSourceHolder {

    // Byte cache handed to the HLS source, backed by the in-memory holder's map.
    public final b6.d_2 cacheAdapter = new b6.d_2() {
        @Override
        public byte[] a(Uri uri) {
            InMemoryCacheDataSourceHolder holder = (InMemoryCacheDataSourceHolder) CacheDataSourceHolder.this;
            // A null uri reads as a miss and never touches the map.
            return uri == null ? null : holder.cache.get(uri);
        }

        @Override
        public byte[] b(Uri uri) {
            return ((InMemoryCacheDataSourceHolder) CacheDataSourceHolder.this).cache.remove(uri);
        }

        @Override
        public byte[] c(Uri uri, byte[] bArr) {
            return ((InMemoryCacheDataSourceHolder) CacheDataSourceHolder.this).cache.put(uri, bArr);
        }
    };
}
