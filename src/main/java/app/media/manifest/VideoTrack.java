package app.media.manifest;

import com.google.android.exoplayer2.Format;

import drm.DrmScheme;
import drm.KeyStatus;

/**
 * One video quality as the track selector offers it: a {@link Segment} with the place of its
 * format in ExoPlayer's TrackGroupArray and the DRM state of its keys.
 */
public class VideoTrack extends Segment {
    /**
     * Index of the ExoPlayer track group holding the format, -1 if unknown.
     */
    public int sourceGroupIndex = -1;

    /**
     * Index of the format inside that track group, -1 if unknown.
     */
    public int sourceTrackIndex = -1;

    /**
     * DRM scheme the track is protected with, null when it is clear.
     */
    public DrmScheme drmScheme;

    /**
     * Status of the track's keys, null when it is clear.
     */
    public KeyStatus keyStatus;

    public VideoTrack(Format format) {
        super(format);
    }
}
