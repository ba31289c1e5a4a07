/*
 * Wraps a framework MediaCodec behind ExoPlayer's synchronous MediaCodecAdapter interface, passing
 * each call to the codec and dequeuing with zero timeouts. Before API 21 the codec hands out
 * buffers only as arrays. The constructor caches those arrays, and dequeueOutputBufferIndex
 * refreshes the output array when the codec reports a change. The buffer getters read the arrays
 * on old platforms and ask the codec for each index otherwise. release clears the cached arrays
 * before releasing the codec.
 */
package app.media2;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

import com.google.android.exoplayer2.decoder.CryptoInfo;

import com.google.android.exoplayer2.util.Util;

public final class MediaCodecAdapter implements com.google.android.exoplayer2.mediacodec.MediaCodecAdapter {
    public final MediaCodec codec;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;

    /**
     * On platforms before API 21 the codec must already be started here, because the buffer arrays
     * are fetched only once, at construction.
     */
    public MediaCodecAdapter(MediaCodec mediaCodec, com.google.android.exoplayer2.mediacodec.MediaCodecAdapter.Configuration codecConfig) {
        this.codec = mediaCodec;
        int i = Util.SDK_INT;
        if (i < 21) {
            this.inputBuffers = mediaCodec.getInputBuffers();
            this.outputBuffers = mediaCodec.getOutputBuffers();
        }
    }

    @Override
    public void release() {
        this.inputBuffers = null;
        this.outputBuffers = null;
        this.codec.release();
    }

    @Override
    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        int i;
        // -3 is MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED. The loop retries until it gets a buffer
        // index or another status such as -1 (try later) or -2 (format changed), so callers never
        // see -3.
        do {
            i = this.codec.dequeueOutputBuffer(bufferInfo, 0);
            if (i == -3 && Util.SDK_INT < 21) {
                this.outputBuffers = this.codec.getOutputBuffers();
            }
        } while (i == -3);
        return i;
    }

    @Override
    public void releaseOutputBuffer(int index, boolean z) {
        this.codec.releaseOutputBuffer(index, z);
    }

    @Override
    public void queueSecureInputBuffer(int i, int i2, CryptoInfo input, long j, int i3) {
        this.codec.queueSecureInputBuffer(i, i2, input.getFrameworkCryptoInfo(), j, i3);
    }

    @Override
    public void setVideoScalingMode(int mode) {
        this.codec.setVideoScalingMode(mode);
    }

    @Override
    public MediaFormat getOutputFormat() {
        return this.codec.getOutputFormat();
    }

    @Override
    public void flush() {
        this.codec.flush();
    }

    @Override
    public ByteBuffer getInputBuffer(int i) {
        if (Util.SDK_INT >= 21) {
            return this.codec.getInputBuffer(i);
        }
        // The index comes from dequeueInputBufferIndex and selects from the array cached in the
        // constructor.
        return this.inputBuffers[i];
    }

    @Override
    public void setOutputSurface(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    @Override
    public void queueInputBuffer(int i, int i2, int i3, long j, int i4) {
        this.codec.queueInputBuffer(i, i2, i3, j, i4);
    }

    @Override
    public void setOnFrameRenderedListener(com.google.android.exoplayer2.mediacodec.MediaCodecAdapter.OnFrameRenderedListener frameListener, Handler handler) {
        // Wrapping the listener makes callbacks carry this adapter instead of the raw codec.
        this.codec.setOnFrameRenderedListener(new FrameRenderedForwarder(this, frameListener), handler);
    }

    @Override
    public void setParameters(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override
    public ByteBuffer getOutputBuffer(int i) {
        if (Util.SDK_INT >= 21) {
            return this.codec.getOutputBuffer(i);
        }
        // This array stays current because dequeueOutputBufferIndex refetches it after each
        // buffers-changed status.
        return this.outputBuffers[i];
    }

    @Override
    public void releaseOutputBuffer(int i, long j) {
        this.codec.releaseOutputBuffer(i, j);
    }

    @Override
    public int dequeueInputBufferIndex() {
        // A timeout of 0 returns -1 at once when no input buffer is free, instead of blocking.
        return this.codec.dequeueInputBuffer(0);
    }

}
