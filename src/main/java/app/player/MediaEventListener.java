package app.player;

import app.media.manifest.Segment;

/**
 * Source event callbacks; each carries the period id, window index and position.
 */
public interface MediaEventListener {
    void onCueReceived(y4.x_2 mediaPeriodId, int windowIndex, long positionUs, Segment cue);

    void onStarted(y4.x_2 mediaPeriodId, int windowIndex, long positionUs);

    void onStopped(y4.x_2 mediaPeriodId, int windowIndex, long positionUs);
}
