/*
 * Gives subclasses an adapter that stores and looks up byte arrays by Uri through the key cache
 * interface the HLS source accepts.
 */
package app.player;

import android.net.Uri;

public abstract class CacheDataSourceHolder {

    // Byte cache handed to the HLS source, backed by the in-memory holder's map.
    public final com.google.android.exoplayer2.source.hls.FullSegmentEncryptionKeyCache cacheAdapter = new com.google.android.exoplayer2.source.hls.FullSegmentEncryptionKeyCache() {
        @Override
        public byte[] get(Uri uri) {
            // Each method casts the holder to InMemoryCacheDataSourceHolder, so only that subclass
            // can use the adapter without a ClassCastException; get returns null for a null uri
            // without a lookup.
            InMemoryCacheDataSourceHolder holder = (InMemoryCacheDataSourceHolder) CacheDataSourceHolder.this;
            return uri == null ? null : holder.cache.get(uri);
        }

        @Override
        public byte[] remove(Uri uri) {
            return ((InMemoryCacheDataSourceHolder) CacheDataSourceHolder.this).cache.remove(uri);
        }

        @Override
        public byte[] put(Uri uri, byte[] bArr) {
            return ((InMemoryCacheDataSourceHolder) CacheDataSourceHolder.this).cache.put(uri, bArr);
        }
    };
}
