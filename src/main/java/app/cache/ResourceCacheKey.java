/*
 * Identifies one decoded, transformed resource in the disk cache: a source and signature at a
 * given size, with a given transformation, target class and options. updateDiskCacheKey feeds
 * these parts into a digest that names the cache entry. equals and hashCode compare the same
 * fields for in-memory lookups. The shared array pool lends a scratch buffer for the dimensions,
 * and the static LRU keeps encoded class names.
 */
package app.cache;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

public final class ResourceCacheKey implements Key {
    /**
     * Shared by all keys, so repeated digests of the same class skip encoding its name again.
     */
    public static final LruCache<Class<?>, byte[]> BYTES_CACHE = new LruCache<>(50L);
    public final ArrayPool arrayPool;
    public final Class<?> decodedResourceClass;
    public final int height;
    public final Options options;
    public final Key signature;
    public final Key sourceKey;
    public final Transformation<?> transformation;
    public final int width;

    public ResourceCacheKey(ArrayPool arrayPool, Key sourceKey, Key signature, int width, int height, Transformation<?> transformation, Class<?> decodedResourceClass, Options options) {
        this.arrayPool = arrayPool;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformation = transformation;
        this.decodedResourceClass = decodedResourceClass;
        this.options = options;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Borrowed from the pool and returned at the end. Only its first 8 bytes are written and
        // digested.
        byte[] dimensions = this.arrayPool.get(8, byte[].class);
        // ByteBuffer writes big-endian, so width 100 and height 200 become the bytes 00 00 00 64
        // 00 00 00 C8.
        ByteBuffer.wrap(dimensions).putInt(this.width).putInt(this.height).array();
        // The order of digest updates is part of the key format. Reordering them changes every
        // digest, and cache files written earlier would no longer be found.
        this.signature.updateDiskCacheKey(messageDigest);
        this.sourceKey.updateDiskCacheKey(messageDigest);
        messageDigest.update(dimensions, 0, 8);
        Transformation<?> transformation = this.transformation;
        // A null transformation adds nothing to the digest.
        if (transformation != null) {
            transformation.updateDiskCacheKey(messageDigest);
        }
        this.options.updateDiskCacheKey(messageDigest);
        byte[] resourceClassBytes = BYTES_CACHE.get(this.decodedResourceClass);
        if (resourceClassBytes == null) {
            // Encoded with the charset inherited from Key and memoized for later keys of the same
            // class.
            resourceClassBytes = this.decodedResourceClass.getName().getBytes(CHARSET);
            BYTES_CACHE.put(this.decodedResourceClass, resourceClassBytes);
        }
        messageDigest.update(resourceClassBytes);
        this.arrayPool.put(dimensions);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ResourceCacheKey)) {
            return false;
        }
        ResourceCacheKey other = (ResourceCacheKey) o;
        // Every field except the array pool takes part. Only the transformation may be null, and
        // two nulls count as equal.
        return this.height == other.height && this.width == other.width && Util.bothNullOrEqual(this.transformation, other.transformation) && this.decodedResourceClass.equals(other.decodedResourceClass) && this.sourceKey.equals(other.sourceKey) && this.signature.equals(other.signature) && this.options.equals(other.options);
    }

    @Override
    public int hashCode() {
        int result = this.sourceKey.hashCode();
        result = (result * 31) + this.signature.hashCode();
        result = (((result * 31) + this.width) * 31) + this.height;
        Transformation<?> transformation = this.transformation;
        // Skipped when null, which keeps the hash consistent with equals.
        if (transformation != null) {
            result = (result * 31) + transformation.hashCode();
        }
        return (((result * 31) + this.decodedResourceClass.hashCode()) * 31) + this.options.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ResourceCacheKey{");
        sb.append("sourceKey=");
        sb.append(this.sourceKey);
        sb.append(", signature=");
        sb.append(this.signature);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", decodedResourceClass=");
        sb.append(this.decodedResourceClass);
        sb.append(", transformation='");
        sb.append(this.transformation);
        sb.append('\'');
        sb.append(", options=");
        sb.append(this.options);
        sb.append('}');
        return sb.toString();
    }
}
