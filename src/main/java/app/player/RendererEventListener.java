/*
 * Callback for per-stream load events (started, ended, failed, buffering) and for bandwidth
 * samples; each stream event carries its DataSpec and Format.
 */
package app.player;

import com.google.android.exoplayer2.Format;

public interface RendererEventListener {
    void onStreamStarted(com.google.android.exoplayer2.upstream.DataSpec dataSpec, int length, int type, int id, Format format, long startTime, long chunkDataStart, long chunkDataEnd, long eventTime, long readTime, int bytesRead, int elapsedRealtime);

    void onStreamEnded(com.google.android.exoplayer2.upstream.DataSpec dataSpec, int length, int type, int id, Format format, long startTime, long chunkDataStart, long chunkDataEnd, long eventTime, long readTime, int bytesRead, int elapsedRealtime);

    void onStreamError(com.google.android.exoplayer2.upstream.DataSpec dataSpec, int length, int type, int id, Format format, long startTime, long chunkDataStart, long chunkDataEnd, long eventTime, long readTime, int bytesRead, int elapsedRealtime, errors.HttpErrorInfo errorCause);

    /**
     * AdaptiveBandwidthMeter keys its samples on the DataSpec alone and filters buffering events
     * on this call's second and third parameters.
     */
    void onStreamBuffering(com.google.android.exoplayer2.upstream.DataSpec dataSpec, int length, int type, int id, Format format, long startTime, long eventTime, int bytesRead, int elapsedRealtime);

    void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);
}
