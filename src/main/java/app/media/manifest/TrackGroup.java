package app.media.manifest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.util.Util;

/**
 * Group of segments with a start time and a label.
 */
public class TrackGroup extends IndexedBase
{
	/**
	 * Start time of the group, -1 if unknown.
	 */
	public long startUs;

	/**
	 * Segments of this group
	 */
	final
	public List<Segment> segments = new ArrayList<>();

	/**
	 * Label of the group
	 */
	public String label;

	public TrackGroup()
	{
		startUs = -1;
	}

	public TrackGroup(long startUs)
	{
		// Any negative start becomes -1, the unknown value. Example: -5 gives -1.
		this.startUs = startUs < 0 ? -1 : startUs;
	}

	/**
	 * Return unmodifiable collection of segments registered to this group.
	 */
	public List<Segment> getSegments()
	{
		// A view of the live list, so later additions show through it.
		return Collections.unmodifiableList(segments);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!super.equals(obj)) {
			return false;
		}

		// super.equals has already matched the exact class, so this cast cannot fail.
		TrackGroup that = (TrackGroup) obj;

		if (startUs != that.startUs) {
			return false;
		}

		if (!Util.areEqual(null, null)) {
			return false;
		}

		if (!Util.areEqual(label, that.label)) {
			return false;
		}

		// Segments compare in list order, so the same segments in another order are not equal.
		Segment[] mySegments = segments.toArray(new Segment[segments.size()]);
		Segment[] thoseSegments = that.segments.toArray(new Segment[that.segments.size()]);
		return Arrays.equals(mySegments, thoseSegments);
	}

	@Override
	public int hashCode()
	{
		int result = 31 * super.hashCode() + Long.valueOf(startUs).hashCode();
		result = 31 * result + 0;
		result = 31 * result + (label != null ? label.hashCode() : 0);
		result = 31 * result + segments.hashCode();
		return result;
	}
}
