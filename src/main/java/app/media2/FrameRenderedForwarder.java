package app.media2;

import android.media.MediaCodec;

import java.util.Objects;

import q6.e_2;

/**
 * Reports each rendered frame with the adapter rather than the platform MediaCodec argument.
 */
public final class FrameRenderedForwarder implements MediaCodec.OnFrameRenderedListener {
    public final MediaCodecAdapter codec;
    public final LoadControl.FrameListener listener;

    @Override
    public final void onFrameRendered(MediaCodec codec, long j, long j2) {
        MediaCodecAdapter codec1 = this.codec;
        // The listener must be an e_2.b_2, or the first callback throws ClassCastException.
        e_2.b_2 frameListener = (e_2.b_2) this.listener;
        Objects.requireNonNull(codec1);
        frameListener.b(codec1, j, j2);
    }

    // Constructor
    public FrameRenderedForwarder(MediaCodecAdapter codecAdapter, LoadControl.FrameListener frameListener) {
        this.codec = codecAdapter;
        this.listener = frameListener;
    }
}
