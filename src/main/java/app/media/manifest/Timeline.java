package app.media.manifest;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * A collection of periods and windows.
 */
public class Timeline
{
	/**
	 * A timeline containing no windows.
	 */
	public static final Timeline EMPTY =
			new Timeline(Collections.emptyList(), Collections.emptyList());

	/**
	 * Holds parametres of the window in multiperiod media.
	 */
	public static class Window2
	{
		final
		public List<Metadata> attachments;

		/**
		 * List of the representations in the period.
		 */
		final
		public List<TrackGroup> trackGroups;

		final
		public List<MediaFormat2> formats;

		final
		public List<LanguageTrack> tracks;

		public final Object manifest;

		public Window2(List<TrackGroup> trackGroups,
		               List<MediaFormat2> formats,
		               List<LanguageTrack> tracks,
		               List<Metadata> attachments, Object manifest, int priority, long startTimeUs, long durationUs)
		{
			// The lists are kept by reference, so later changes to them show through this window.
			this.trackGroups = trackGroups;
			this.formats = formats;
			this.tracks = tracks;
			this.attachments = attachments;
			this.manifest = manifest;
		}
	}

	public static class Period2
	{
		public Period2(long startTimeUs, boolean isPlaceholder, long durationUs)
		{
		}
	}

	public final List<Period2> periods;
	public final List<Window2> windows;

	/**
	 * Creates an instance with the given {@link Window2}s and {@link Period2}s.
	 *
	 * @param windows  The {@link Window2}s.
	 * @param periods  The {@link Period2}s.
	 */
	public Timeline(List<Period2> periods,
	                List<Window2> windows)
	{
		// Both lists are kept by reference. Changing them later changes this timeline.
		this.windows = windows;
		this.periods = periods;
	}

	/**
	 * Returns the window at the given index or null if the index is out of range.
	 */
	public Window2 getWindow(int windowIndex)
	{
		// A negative or too-large index returns null instead of throwing. Example: with two
		// windows, index 2 gives null.
		if (windowIndex >= 0 && windowIndex < windows.size()) {
			return windows.get(windowIndex);
		}
		else {
			return null;
		}
	}
}
