/*
 * Media event listener that records a format bitrate on its session whenever a cue arrives. The
 * start and stop callbacks only check their format argument and change nothing.
 */
package app.tvinput;

import com.google.android.exoplayer2.Format;
import app.media.manifest.Segment;
import app.player.MediaEventListener;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFormatListener implements MediaEventListener {
    public final SimpleSessionImpl owner;

    public VideoFormatListener(SimpleSessionImpl simpleSessionImpl) {
        this.owner = simpleSessionImpl;
    }

    @Override // app.player.MediaEventListener
    public void onStarted(Format format, int posUs, long timeUs) {
        Intrinsics.checkNotNullParameter(format, "format");
    }

    @Override // app.player.MediaEventListener
    public void onStopped(Format format, int posUs, long timeUs) {
        Intrinsics.checkNotNullParameter(format, "p0");
    }

    @Override // app.player.MediaEventListener
    public void onCueReceived(Format format, int posUs, long timeUs, Segment event) {
        Intrinsics.checkNotNullParameter(format, "format");
        // Clamped to at least 1. A bitrate of -1, ExoPlayer's Format.NO_VALUE, becomes 1, while
        // 4000000 stays 4000000.
        this.owner.maxInitialBitrate = Math.max(format.bitrate, 1L);
    }
}
