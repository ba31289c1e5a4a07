package app.media.manifest;

import java.util.List;

/**
 * Group of video tracks (an adaptation set, or its trick play part) as the track selector
 * offers it. Its tracks are the group's segments.
 */
public class VideoGroup extends TrackGroup {
    /**
     * Group indices of the main video groups this trick play group belongs to; null or empty for
     * a main group.
     */
    public int[] trickPlayReferences;

    /**
     * Position of the group in the manifest data's video groups, -1 until it is added.
     */
    public int internalId = -1;

    /**
     * Id of the ExoPlayer track group the tracks come from, null if it has none.
     */
    public String trackGroupId;

    /**
     * The group's tracks, in the order they were added. Only {@link VideoTrack}s are added to a
     * video group (see {@link MutableVideoGroup#addTrack}).
     */
    @SuppressWarnings("unchecked")
    public List<VideoTrack> getTracks() {
        return (List<VideoTrack>) (List<?>) getSegments();
    }
}
