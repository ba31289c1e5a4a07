package app.player;

import com.google.android.exoplayer2.source.TrackGroup;

/**
 * What the player SDK's modified ExoPlayer kept on a TrackGroup, from ExoPlayer 2.14's plain one.
 */
public final class TrackGroupFields {
    private TrackGroupFields() {
    }

    /**
     * The group's id. ExoPlayer 2.14's track groups have none: null.
     */
    public static String id(TrackGroup group) {
        return null;
    }

    /**
     * Indices of the main groups a trick play group belongs to. ExoPlayer 2.14 puts a DASH trick
     * play adaptation set into its main set's track group (its formats carry
     * C.ROLE_FLAG_TRICK_PLAY), so no group references another: null.
     */
    public static int[] trickPlayReferences(TrackGroup group) {
        return null;
    }

    /**
     * The group's label: its first format's label, null if it has none.
     */
    public static String label(TrackGroup group) {
        return group.length > 0 ? group.getFormat(0).label : null;
    }
}
