/*
 * Caches subtitle images by URI or numeric id in an insertion-ordered map capped at ten entries,
 * and draws them scaled onto the subtitles canvas. It also keeps a concurrent set of URIs whose
 * downloads have been started. Images enter through addImage or the storeImage methods; the
 * storeImage methods report the bitmap size as a Point, or null when no bitmap is available yet.
 * Map access is guarded by the pool's own monitor, and drawing has no effect until setCanvas has
 * supplied a canvas.
 */
package com.branovex.sdk.subtitles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import v3.Logger2;

class ImagePool {
    private static final String TAG = "ImagePool";
    private static final int IMAGE_POOL_SIZE = 10;
    private static final Paint IMAGE_PAINT = new Paint();

    private final Map<String, ImageEntry> imagePool;
    private Canvas subtitlesCanvas;

    private ConcurrentHashMap<String, String> pendingDownloadURLs;

    public ImagePool() {
        // The eldest inserted entry is dropped once an eleventh is put, so at most IMAGE_POOL_SIZE
        // images stay cached. Putting a key that already exists does not move it in the eviction
        // order.
        imagePool = new LinkedHashMap<String, ImageEntry>(IMAGE_POOL_SIZE) {
            @Override
            public boolean removeEldestEntry(Map.Entry eldest) {
                return size() > IMAGE_POOL_SIZE;
            }
        };
        pendingDownloadURLs = new ConcurrentHashMap<>();
    }

    /**
     * Returns true in every case: the image is already cached, already pending, or a download task
     * has just been started. Marking the URI pending first makes later calls for the same URI
     * return early.
     */
    private boolean addImageFromURI(String primaryImageUri) {
        synchronized (this) {
            if (pendingDownloadURLs.containsKey(primaryImageUri) || imagePool.containsKey(primaryImageUri)) {
                return true;
            }
        }

        pendingDownloadURLs.put(primaryImageUri, primaryImageUri);

        synchronized (this) {
            ImageDownloadTask downloader = new ImageDownloadTask(this);
            downloader.execute(primaryImageUri);

            return true;
        }
    }

    private void drawImageFromId(String imageLocationUri, int left, int top, int right, int bottom) {
        ImageEntry entry;
        synchronized (this) {
            entry = imagePool.get(imageLocationUri);
        }

        if (entry != null) {
            renderImage(left, top, right, bottom, entry);
        }
    }

    private void drawImageFromURI(String imageLocationUri, int left, int top, int right, int bottom) {
        ImageEntry entry;
        synchronized (this) {
            entry = imagePool.get(imageLocationUri);
        }

        if (entry != null) {
            renderImage(left, top, right, bottom, entry);
        }
    }

    private void renderImage(int left, int top, int right, int bottom, ImageEntry entry) {
        // Silently draws nothing without a canvas or a bitmap, so callers don't need to check
        // either.
        if (subtitlesCanvas == null || entry == null || entry.getBitmap2() == null) {
            return;
        }

        // The whole bitmap is stretched into the destination rectangle, so its aspect ratio is
        // kept only when the caller's rectangle has the same ratio.
        Rect srcRect = new Rect(0, 0, entry.getBitmap2().getWidth(), entry.getBitmap2().getHeight());
        Rect dstRect = new Rect(left, top, right, bottom);
        subtitlesCanvas.drawBitmap(entry.getBitmap2(), srcRect, dstRect, IMAGE_PAINT);
    }

    private Point storeImage(String uri, ImageEntry newEntry) {
        // check if image already exists in the pool
        ImageEntry existingEntry;
        synchronized (this) {
            existingEntry = imagePool.get(uri);
        }

        // A new entry replaces the cached one when there is none or equals reports a difference.
        // An equal cached entry is kept and only its size is returned. The result is null when the
        // stored bitmap is null or storing throws.
        if (existingEntry == null || !existingEntry.equals(newEntry)) {
            try {
                Bitmap bitmap = newEntry.getBitmap2();
                addImage(uri, newEntry);

                if (bitmap != null) {
                    return new Point(bitmap.getWidth(), bitmap.getHeight());
                } else {
                    return null;
                }
            } catch (Exception ex) {
                String msg = "Error while decoding embedded image " + uri + ": " + ex.getMessage();
                Logger2.error(TAG, msg, ex);
                return null;
            }
        } else if (existingEntry.getBitmap2() != null) {
            // image already exists, reuse and return its dimensions
            return new Point(existingEntry.getBitmap2().getWidth(), existingEntry.getBitmap2().getHeight());
        }

        return null;
    }

    private Point storeImageFromBase64Data(String uri, String base64Data) {
        ImageEntry newEntry = new ImageEntry(base64Data);
        return storeImage(uri, newEntry);
    }

    private Point storeImageFromBinaryData(String uri, byte[] imageData) {
        ImageEntry newEntry = new ImageEntry(imageData);
        return storeImage(uri,   newEntry);
    }

    /**
     * For an unknown URI this starts a download and returns null; once the image has been added,
     * later calls return its size.
     */
    private Point storeImageFromURI(String uri) {
        ImageEntry entry;
        synchronized (this) {
            entry = imagePool.get(uri);
        }

        if (entry == null) {
            addImageFromURI(uri);
            return null;
        } else {
            Bitmap bitmap = entry.getBitmap2();
            if (bitmap == null) {
                return null;
            }

            return new Point(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    public void addImage(String primaryImageUri, ImageEntry entry) {
        // Clearing the pending mark lets the URI be requested again if its entry is later evicted.
        pendingDownloadURLs.remove(primaryImageUri);
        synchronized (this) {
            imagePool.put(primaryImageUri, entry);
        }
    }

    public void clear() {
        synchronized (this) {
            imagePool.clear();
        }
    }

    public void setCanvas(Canvas canvas) {
        subtitlesCanvas = canvas;
    }
}
