package app.player;

import com.google.android.exoplayer2.Format;
import tracks.TrackFormat;

/**
 * Receives track selection, error, progress, state and download progress callbacks.
 */
public interface TrackEventListener {
    void onTrackSelected(TrackFormat track);
    void onTrackDeselected(TrackFormat track);
    void onError(Format format);
    void onProgress(int timeSource, long pts, long totalFrameSize);
    void onStateChanged(int newState);

    void onDownloadProgress(String id, long current, long total);

}
