/*
 * Callback contract for track selection and deselection with decoder counters, format errors,
 * frame progress, state changes and download progress keyed by id.
 */
package app.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface TrackEventListener {
    void onTrackSelected(DecoderCounters track);
    void onTrackDeselected(DecoderCounters track);
    void onError(Format format);
    void onProgress(int timeSource, long pts, long totalFrameSize);
    void onStateChanged(int newState);

    void onDownloadProgress(String id, long current, long total);

}
