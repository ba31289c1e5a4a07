/*
 * Adapts the framework's frame-rendered callback to ExoPlayer's adapter listener interface, so a
 * listener registered through MediaCodecAdapter receives that adapter rather than the raw
 * MediaCodec. The framework's codec argument is dropped, and both timestamps pass through
 * unchanged.
 */
package app.media2;

import android.media.MediaCodec;

import java.util.Objects;

import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;

public final class FrameRenderedForwarder implements MediaCodec.OnFrameRenderedListener {
    public final MediaCodecAdapter codec;
    public final com.google.android.exoplayer2.mediacodec.MediaCodecAdapter.OnFrameRenderedListener listener;

    @Override
    public final void onFrameRendered(MediaCodec codec, long j, long j2) {
        MediaCodecAdapter codec1 = this.codec;
        // The renderer's listener is told of the frame with the adapter.
        com.google.android.exoplayer2.mediacodec.MediaCodecAdapter.OnFrameRenderedListener frameListener = this.listener;
        // Throws NullPointerException before the listener runs if the forwarder was built without
        // an adapter.
        Objects.requireNonNull(codec1);
        frameListener.onFrameRendered(codec1, j, j2);
    }

    // Constructor
    public FrameRenderedForwarder(MediaCodecAdapter codecAdapter, com.google.android.exoplayer2.mediacodec.MediaCodecAdapter.OnFrameRenderedListener frameListener) {
        this.codec = codecAdapter;
        this.listener = frameListener;
    }
}
