package app.media.manifest;

/**
 * {@link VideoGroup} the track selector fills while it sorts the candidate tracks into groups.
 */
public class MutableVideoGroup extends VideoGroup {
    public void addTrack(VideoTrack track) {
        segments.add(track);
    }
}
