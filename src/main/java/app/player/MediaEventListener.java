/*
 * Callback interface for source listeners: each method receives a Format, a window index and a
 * position in microseconds, and onCueReceived also a Segment; SeekEventNotifyTask calls onStopped.
 */
package app.player;

import app.media.manifest.Segment;

public interface MediaEventListener {
    void onCueReceived(com.google.android.exoplayer2.Format mediaPeriodId, int windowIndex, long positionUs, Segment cue);

    void onStarted(com.google.android.exoplayer2.Format mediaPeriodId, int windowIndex, long positionUs);

    void onStopped(com.google.android.exoplayer2.Format mediaPeriodId, int windowIndex, long positionUs);
}
