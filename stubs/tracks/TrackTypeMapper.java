package tracks;

import app.player.TrackRendererFactory;

import com.google.android.exoplayer2.C;

/**
 * Stand-in for the player SDK's TrackTypeMapper, which the tree lacks: ExoPlayer's track type
 * (C.TRACK_TYPE_*) as the SDK's listeners receive it, the ordinal of TrackRendererFactory.TrackType.
 */
public final class TrackTypeMapper {

    private TrackTypeMapper() {
    }

    public static int fromTrackType(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_VIDEO:
                return TrackRendererFactory.TrackType.Video.ordinal();
            case C.TRACK_TYPE_AUDIO:
                return TrackRendererFactory.TrackType.Audio.ordinal();
            case C.TRACK_TYPE_TEXT:
                return TrackRendererFactory.TrackType.Subtitle.ordinal();
            default:
                return TrackRendererFactory.TrackType.Other.ordinal();
        }
    }
}
