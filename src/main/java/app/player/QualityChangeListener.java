/*
 * Callback for track and quality events. PlayerListeners.dispatchQualityChange calls
 * onQualityChanged with the segment at the reported index, on the dispatcher's handler thread.
 */
package app.player;

import app.media.manifest.LanguageTrack;
import app.media.manifest.MediaFormat2;
import app.media.manifest.Segment;
import app.media.manifest.TrackGroup;

/**
 * Gets notified of quality changes
 */
public interface QualityChangeListener {
    void onError(MediaFormat2 mediaFormat);

    void onTracksChanged(TrackGroup tracksInfo);

    void onPlaybackStateChanged(LanguageTrack format);

    /**
     * Called when the quality changed.
     */
    void onQualityChanged(Segment chunk, int bitrate, String frameSize, long quality, long timestampMS);
}
