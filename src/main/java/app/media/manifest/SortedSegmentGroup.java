package app.media.manifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * {@link TrackGroup} that keeps its segments sorted in their natural order.
 */
public class SortedSegmentGroup extends TrackGroup
{
	public SortedSegmentGroup()
	{
		super();
	}

	public SortedSegmentGroup(long startUs)
	{
		super(startUs);
	}

	/**
	 * Adds a new segment, sorts the segments and renumbers them.
	 *
	 * @param segment proper segment to be added
	 */
	public void addSegment(Segment segment)
	{
		segments.add(segment);

		// Segment must be Comparable. Every add re-sorts the list and renumbers all segments, so
		// each index matches its list position.
		Collections.sort(segments);
		for (int k = 0; k < segments.size(); ++k) {
			Segment current = segments.get(k);
			current.index = k;
		}
	}

	@Override
	public List<Segment> getSegments()
	{
		// Return an unmodifiable copy
		List<Segment> copy = new ArrayList<>(segments);
		return Collections.unmodifiableList(copy);
	}
}
