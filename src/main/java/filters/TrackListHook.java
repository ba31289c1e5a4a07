package filters;

import java.util.List;
import java.util.Set;

import app.media.manifest.LanguageTrack;
import app.media.manifest.MediaFormat2;
import app.media.manifest.VideoGroup;

/**
 * Sees the track lists the track selector built before it chooses from them, and may remove
 * entries (for video, tracks from a group; emptied groups are dropped).
 */
public interface TrackListHook {
    void onAudioTracks(List<MediaFormat2> audioTracks);

    void onSubtitleTracks(List<LanguageTrack> subtitleTracks);

    void onVideoGroups(Set<VideoGroup> videoGroups);
}
