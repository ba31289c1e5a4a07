package app.player;

import app.epg3.Format2;
import tracks.TrackFormat;

/**
 * Receives track selection, error, progress, state and download progress callbacks.
 */
public interface TrackEventListener {
    void onTrackSelected(TrackFormat track);
    void onTrackDeselected(TrackFormat track);
    void onError(Format2 format);
    void onProgress(int timeSource, long pts, long totalFrameSize);
    void onStateChanged(int newState);

    void onDownloadProgress(String id, long current, long total);

}
