/*
 * Tees a response body into a cache entry. Each read hands bytes to the caller and copies them
 * into bufferedSink, and the end of the stream closes that sink. A read failure, or a close that
 * cannot drain the rest, aborts through closeCallback instead. The closed flag lets only one of
 * these finish the cache side.
 */
package http.cache;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

import org.jetbrains.annotations.NotNull;

// Passes the delegate's bytes through while copying them into the cache sink.
public final class CacheWritingSource implements Source {
    public final BufferedSink bufferedSink;
    public boolean closed;
    public final CacheRequest closeCallback;
    public final BufferedSource delegate;

    @Override
    public long read(@NotNull Buffer sink, long byteCount) throws IOException {
        long read;
        try {
            read = this.delegate.read(sink, byteCount);
        } catch (IOException e) {
            if (!this.closed) {
                this.closed = true;
                this.closeCallback.abort();
            }

            throw e;
        }

        if (read == -1L) {
            if (!this.closed) {
                this.closed = true;
                this.bufferedSink.close();
            }

            return -1L;
        } else {
            // The delegate appended the new bytes at the end of sink, so they start at size minus
            // read. With 100 bytes already buffered and read 50, bytes 100 to 149 are copied.
            sink.copyTo(this.bufferedSink.getBuffer(), sink.size() - read, read);
            this.bufferedSink.emitCompleteSegments();
            return read;
        }
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    // The cache entry is abandoned if the rest of the body cannot be drained quickly.
    @Override
    public void close() throws IOException {
        // Util.discard reads through this source, so a drain that reaches the end closes the cache
        // sink inside read and sets closed; only a drain that times out or fails leads to the
        // abort.
        if (!this.closed && !Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
            this.closed = true;
            this.closeCallback.abort();
        }

        this.delegate.close();
    }

    public CacheWritingSource(final BufferedSource delegate, final CacheRequest closeCallback, final BufferedSink bufferedSink) {
        super();
        this.delegate = delegate;
        this.closeCallback = closeCallback;
        this.bufferedSink = bufferedSink;
    }
}
