package app.media.manifest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ManifestData
{
	/**
	 * List of the representations in the period.
	 */
	final
	public List<TrackGroup> trackGroups = new ArrayList<>();

	final
	public List<MediaFormat2> formats = new ArrayList<>();

	final
	public List<LanguageTrack> tracks = new ArrayList<>();

	final
	public List<ChunkInfo> chunks = new ArrayList<>();

	/**
	 * current and chunks are not part of equals or hashCode.
	 */
	public Segment current;

	/**
	 * Returns a new list of the selected tracks in list order, or an empty one if none is
	 * selected.
	 */
	public List<LanguageTrack> getSelectedTracks()
	{
		ArrayList<LanguageTrack> ret = new ArrayList<>();
		for (LanguageTrack track: tracks) {
			if (track.selected) {
				ret.add(track);
			}
		}
		return Collections.unmodifiableList(ret);
	}

	public List<MediaFormat2> getFormats()
	{
		return Collections.unmodifiableList(formats);
	}

	public List<LanguageTrack> getTracks()
	{
		return Collections.unmodifiableList(tracks);
	}

	public List<TrackGroup> getTrackGroups()
	{
		return Collections.unmodifiableList(trackGroups);
	}

	/**
	 * The audio tracks: getFormats, as the track selector names them.
	 */
	public List<MediaFormat2> getAudioTracks()
	{
		return getFormats();
	}

	/**
	 * The subtitle tracks: getTracks, as the track selector names them.
	 */
	public List<LanguageTrack> getSubtitleTracks()
	{
		return getTracks();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) {
			return true;
		}

		// Exact class match, so a subclass instance never equals a ManifestData.
		if (obj == null || ManifestData.class != obj.getClass()) {
			return false;
		}

		ManifestData that = (ManifestData) obj;

		// Each list compares element by element in order, so the same items in another order are
		// not equal.
		TrackGroup[] myGroups = trackGroups.toArray(new TrackGroup[trackGroups.size()]);
		TrackGroup[] thoseGroups = that.trackGroups.toArray(new TrackGroup[that.trackGroups.size()]);
		if (!Arrays.equals(myGroups, thoseGroups)) {
			return false;
		}

		MediaFormat2[] myTracks = formats.toArray(new MediaFormat2[formats.size()]);
		MediaFormat2[] thoseTracks = that.formats.toArray(new MediaFormat2[that.formats.size()]);
		if (!Arrays.equals(myTracks, thoseTracks)) {
			return false;
		}

		LanguageTrack[] myLanguageTracks = tracks.toArray(new LanguageTrack[tracks.size()]);
		LanguageTrack[] thoseLanguageTracks = that.tracks.toArray(new LanguageTrack[that.tracks.size()]);
		return Arrays.equals(myLanguageTracks, thoseLanguageTracks);
	}

	@Override
	public int hashCode()
	{
		// Hashes the same three lists that equals compares, so equal objects hash alike.
		int result = trackGroups.hashCode();
		result = 31 * result + formats.hashCode();
		result = 31 * result + tracks.hashCode();
		return result;
	}

	/**
	 * The video groups: trackGroups (the same list), as the track selector names them.
	 */
	final
	public List<TrackGroup> videoGroups = trackGroups;

	/**
	 * The audio tracks: formats (the same list), as the track selector names them.
	 */
	final
	public List<MediaFormat2> audioTracks = formats;

	/**
	 * The subtitle tracks: tracks (the same list), as the track selector names them.
	 */
	final
	public List<LanguageTrack> subtitleTracks = tracks;

	/**
	 * The thumbnail tracks: chunks (the same list), as the track selector names them.
	 */
	final
	public List<ChunkInfo> thumbnailTracks = chunks;

	/**
	 * The video groups: getTrackGroups. The track selector adds only {@link VideoGroup}s to them.
	 */
	@SuppressWarnings("unchecked")
	public List<VideoGroup> getVideoGroups()
	{
		return (List<VideoGroup>) (List<?>) getTrackGroups();
	}
}
