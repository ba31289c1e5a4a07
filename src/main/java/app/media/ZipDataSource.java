/*
 * Serves the bytes of one entry inside a zip archive on disk as an ExoPlayer DataSource. open
 * splits the URI into the archive path and the entry name, takes a shared handle on the archive,
 * skips to the requested position and returns how many bytes remain. read then hands out at most
 * that many bytes, and close gives the handle back. Open archives live in a static map keyed by
 * path, with a reference count. Sources reading the same archive therefore share one ZipFile,
 * which is closed when the last of them releases it. Transfer listeners hear the start, the byte
 * counts and the end of each opened span.
 */
package app.media;

import android.net.Uri;
import android.util.Pair;

import com.google.android.exoplayer2.util.Util;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

public class ZipDataSource implements DataSource {
    public final List<TransferListener> transferListeners;
    /**
     * Bytes still allowed from the entry. read returns -1 once this reaches 0.
     */
    public long bytesRemaining;
    public DataSpec dataSpec;
    public InputStream inputStream;
    public boolean opened;
    public String zipPath;
    public Uri uri;

    /**
     * Guarded by synchronizing on the map itself in acquireZipFile and releaseZipFile.
     */
    public static final Map<String, ZipFileHandle> OPEN_ZIP_FILES = new HashMap<>();

	public static class ZipDataSourceException extends IOException {
        public ZipDataSourceException(IOException cause) {
            super(cause);
        }
    }

    public static class ZipFileHandle {
        public ZipFile zipFile;
        public int referenceCount;

        public ZipFileHandle(ZipFile zipFile) {
            this.zipFile = zipFile;
            this.referenceCount = 1;
        }
    }

    public ZipDataSource(TransferListener listener) {
        this.transferListeners = new ArrayList<>();
        if(listener != null)
            this.transferListeners.add(listener);
    }

    /**
     * Each successful acquireZipFile needs one matching release. When the count reaches zero, the
     * ZipFile is closed, with close errors ignored, and removed from the map. An unknown path,
     * including null, does nothing.
     */
    public static void releaseZipFile(String zipPath)  {
        synchronized (ZipDataSource.OPEN_ZIP_FILES) {
            ZipFileHandle refInfo = ZipDataSource.OPEN_ZIP_FILES.get(zipPath);
            if (refInfo != null) {
                --refInfo.referenceCount;
                if(refInfo.referenceCount <= 0) {
                    try {
                        refInfo.zipFile.close();
                    } catch (IOException e) { }
                    ZipDataSource.OPEN_ZIP_FILES.remove(zipPath);
                }
            }
        }
    }
    /**
     * The first caller opens the archive with a count of 1, and later callers share it and raise
     * the count. If the ZipFile constructor throws, nothing is added to the map.
     */
    public static ZipFile acquireZipFile(String zipPath) throws IOException {
        synchronized (ZipDataSource.OPEN_ZIP_FILES) {
            ZipFileHandle refInfo = ZipDataSource.OPEN_ZIP_FILES.get(zipPath);
            if (refInfo == null) {
                refInfo = new ZipFileHandle(new ZipFile(zipPath));
                ZipDataSource.OPEN_ZIP_FILES.put(zipPath, refInfo);
            } else {
                ++refInfo.referenceCount;
            }
            return refInfo.zipFile;
        }
    }

    @Override
    public void addTransferListener(final TransferListener transferListener) {
        if (transferListener != null) {
            this.transferListeners.add(transferListener);
        }
    }

    @Override
    public void close() throws ZipDataSourceException {
        this.uri = null;
        try {
            if (this.inputStream != null)
                this.inputStream.close();
            // Drops this source's reference, which may close the shared archive.
            ZipDataSource.releaseZipFile(this.zipPath);
        } catch (IOException e) {
            throw new ZipDataSourceException(e);
        }
        finally {
            this.zipPath = null;
            this.inputStream = null;
            // Listeners hear onTransferEnd only if open succeeded, pairing it with the
            // onTransferStart sent there.
            if (this.opened) {
                this.opened = false;
                for (final TransferListener listener : this.transferListeners) {
                    listener.onTransferEnd(this, this.dataSpec, false);
                }
            }
        }
        // Cleared after the finally block, so the listeners above still receive the spec.
        this.dataSpec = null;
    }

    public int getResponseCode() {
        return -1;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public long open(final DataSpec dataSpec) throws ZipDataSourceException {
        try {
            this.dataSpec = dataSpec;
            this.uri = dataSpec.uri;
            // Null means that no prefix of the path exists on disk.
            final Pair<String, String> zipSplit = ZipUriParser.splitZipPath(this.uri);
            if(zipSplit == null) {
                throw new FileNotFoundException("Zip file " + this.uri + " not found!");
            }
            this.zipPath = zipSplit.first;
            final ZipFile zipFile = ZipDataSource.acquireZipFile(this.zipPath);
            final ZipEntry zipEntry = zipFile.getEntry(zipSplit.second);
            if (zipEntry == null) {
                throw new FileNotFoundException("Entry " + zipSplit.second + " not found in " + this.uri.getPath());
            }
            this.inputStream = zipFile.getInputStream(zipEntry);
            long bytesToIgnore = dataSpec.position;
            long skipAmount;
            // skip may move fewer bytes than requested, so it loops. A zero skip with bytes still
            // to go means the position lies past the end of the entry.
            while (bytesToIgnore > 0L) {
                skipAmount = this.inputStream.skip(bytesToIgnore);
                bytesToIgnore -= skipAmount;
                if (skipAmount == 0L && bytesToIgnore > 0L) {
                    throw new IOException("Unable to seek to position in " + this.uri);
                }
            }
            skipAmount = dataSpec.length;
            // An unbounded length means reading to the end: a 1000-byte entry opened at position
            // 400 leaves 600 bytes. ZipEntry.getSize returns -1 when the size is unknown, which
            // also makes the count negative and throws EOFException.
            if (skipAmount == -1L) {
                skipAmount = zipEntry.getSize() - dataSpec.position;
            }
            this.bytesRemaining = skipAmount;
            if (this.bytesRemaining < 0L) {
                throw new EOFException();
            }
        }
        catch (IOException e) {
            // Undoes the partial work: closes any entry stream and releases the archive by path,
            // then wraps the error.
            Util.closeQuietly(this.inputStream);
            this.inputStream = null;
            ZipDataSource.releaseZipFile(this.zipPath);
            this.zipPath = null;
            throw new ZipDataSourceException(e);
        }
        // Reached only on success, so opened marks a span that close must end.
        this.opened = true;
        for (final TransferListener transferListener : this.transferListeners) {
            transferListener.onTransferStart(this, dataSpec, false);
        }

        return this.bytesRemaining;
    }

    @Override
    public int read(final byte[] buffer, final int offset, final int readLength) throws ZipDataSourceException {
        if (this.bytesRemaining == 0L) {
            return -1;
        }
        int read = 0;
        try {
            // Caps each read at the remaining count. The cast cannot overflow, because the minimum
            // never exceeds readLength.
            read = this.inputStream.read(buffer, offset, (int)Math.min(this.bytesRemaining, readLength));
        } catch (IOException e) {
            throw new ZipDataSourceException(e);
        }
        // A -1 from the stream is passed through without changing the count or notifying
        // listeners.
        if (read > 0) {
            this.bytesRemaining -= read;
            for (final TransferListener listener : this.transferListeners) {
                listener.onBytesTransferred(this, this.dataSpec, false, read);
            }
        }
        return read;
    }
}
