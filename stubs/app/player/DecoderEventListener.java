package app.player;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * Stand-in for the player SDK's DecoderEventListener, which the tree lacks: the video decoder's
 * events as the SDK hands them on (PlayerListeners.drmListeners): enabled and disabled, a decoder
 * initialized, frames dropped, the first frame rendered to a surface, and a new format.
 */
public interface DecoderEventListener {

    void onDecoderEnabled(DecoderCounters counters);

    void onDecoderDisabled(DecoderCounters counters);

    /** A decoder was initialized: its name, when, and how long it took. */
    void onSessionEvent(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    /** Frames were dropped: how many, over how many milliseconds. */
    void onIndexedEvent(int droppedFrames, long elapsedMs);

    /** The first frame was rendered to this surface. */
    void onSurfaceChanged(Surface surface);

    /** The video format changed (FormatNotifier). */
    void onFormatChanged(Format format);
}
