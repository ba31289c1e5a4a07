package app.media.manifest;

import player.datasource.IntHashUtils;

/**
 * Base for items identified by period, group and track indices.
 */
public class IndexedBase
{
	/**
	 * Period index. Default is -1.
	 */
	public int periodIndex = -1;

	/**
	 * Index of the group this item belongs to.
	 */
	public int groupIndex = -1;

	/**
	 * Index in the group.
	 */
	public int trackIndex = -1;

	/**
	 * Not part of equals or hashCode.
	 */
	public int[] extraIds;

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) {
			return true;
		}

		// Exact class match, so a subclass never equals a base instance or another subclass.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		IndexedBase that = (IndexedBase) obj;
		return periodIndex == that.periodIndex
				&& groupIndex == that.groupIndex
				&& trackIndex == that.trackIndex;
	}

	@Override
	public int hashCode()
	{
		// Hashes only the three indices that equals compares.
		int result = 0;
		result = IntHashUtils.combine(periodIndex, result, 31);
		result = IntHashUtils.combine(groupIndex, result, 31);
		return Integer.valueOf(trackIndex).hashCode() + result;
	}
}
