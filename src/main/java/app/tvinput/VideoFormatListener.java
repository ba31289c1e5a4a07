package app.tvinput;

import app.epg3.Format2;
import app.media.manifest.Segment;
import app.player.MediaEventListener;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFormatListener implements MediaEventListener {
    public final SimpleSessionImpl owner;

    public VideoFormatListener(SimpleSessionImpl simpleSessionImpl) {
        this.owner = simpleSessionImpl;
    }

    @Override // app.player.MediaEventListener
    public void onStarted(Format2 format, int posUs, long timeUs) {
        Intrinsics.checkNotNullParameter(format, "format");
    }

    @Override // app.player.MediaEventListener
    public void onStopped(Format2 format, int posUs, long timeUs) {
        Intrinsics.checkNotNullParameter(format, "p0");
    }

    @Override // app.player.MediaEventListener
    public void onCueReceived(Format2 format, int posUs, long timeUs, Segment event) {
        Intrinsics.checkNotNullParameter(format, "format");
        // Clamped to at least 1, so a zero or negative bitrate is never stored as
        // maxInitialBitrate.
        this.owner.maxInitialBitrate = Math.max(format.bitrate, 1L);
    }
}
