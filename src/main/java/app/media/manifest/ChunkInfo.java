package app.media.manifest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;

/**
 * Parcelable per-chunk data: size, bitrate, timing, ordering and selection flags.
 */
public class ChunkInfo implements Parcelable
{
	public ChunkInfo(Format format)
	{
		// Defaults: enabled is true and forced is false.
		enabled = true;
		forced = false;
		this.width = format.width;
		this.height = format.height;
		// groupIndex takes the format's trackId.
		this.groupIndex = FormatIds.trackId(format);
	}

	public ChunkInfo()
	{
		enabled = true;
		forced = false;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Write order must match the Parcel constructor field by field. Each boolean is one byte, 1
	 * for true and 0 for false.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeLong(this.startTimeUs);
		dest.writeInt(this.width);
		dest.writeInt(this.height);
		dest.writeLong(this.bitrate);
		dest.writeLong(this.fileSize);
		dest.writeInt(this.groupIndex);
		dest.writeLong(this.timestampUs);
		dest.writeString(this.name);
		dest.writeLong(this.durationMs);
		dest.writeInt(this.frameCount);
		dest.writeInt(this.flags);
		dest.writeInt(this.order);
		dest.writeByte((byte) (this.enabled ? 1 : 0));
		dest.writeByte((byte) (this.forced ? 1 : 0));
		dest.writeByte((byte) (autoSelect ? 1 : 0));
	}

	public ChunkInfo(Parcel source)
	{
		// These defaults are overwritten by the parcel values read below.
		this.enabled = true;
		this.forced = false;
		this.startTimeUs = source.readLong();
		this.width = source.readInt();
		this.height = source.readInt();
		this.bitrate = source.readLong();
		this.fileSize = source.readLong();
		this.groupIndex = source.readInt();
		this.timestampUs = source.readLong();
		this.name = source.readString();
		this.durationMs = source.readLong();
		this.frameCount = source.readInt();
		this.flags = source.readInt();
		this.order = source.readInt();
		this.enabled = source.readByte() != 0;
		this.forced = source.readByte() != 0;
		this.autoSelect = source.readByte() != 0;
	}

	public static final Creator<ChunkInfo> CREATOR = new Parcelable.Creator<ChunkInfo>()
	{
		@Override
		public ChunkInfo createFromParcel(Parcel source)
		{
			return new ChunkInfo(source);
		}

		@Override
		public ChunkInfo[] newArray(int size)
		{
			return new ChunkInfo[size];
		}
	};

	public long startTimeUs;

	/**
	 * Chunk's width
	 */
	public int width;

	/**
	 * Chunk's height
	 */
	public int height;

	/**
	 * Data rate of the chunk
	 */
	public long bitrate;

	/**
	 * Size of the chunk in bytes
	 */
	public long fileSize;

	/**
	 * Index of the group-track the chunk belongs to
	 */
	public int groupIndex;

	/**
	 * Whether the chunk is enabled, true by default.
	 */
	public boolean enabled;

	/**
	 * Whether this chunk is forced.
	 */
	public boolean forced;

	public long timestampUs;

	/**
	 * Chunk's name
	 */
	public String name;

	/**
	 * Chunk's duration in milliseconds
	 */
	public long durationMs;

	/**
	 * Chunk's frames count
	 */
	public int frameCount;

	/**
	 * Boolean flags
	 */
	public int flags;

	public int order;

	public boolean autoSelect;

	/**
	 * Whether a thumbnail track is kept when the track selector rebuilds the thumbnail tracks of a
	 * new manifest.
	 */
	public boolean retained;

	/**
	 * Start of the thumbnail track's period in milliseconds, relative to the first period.
	 */
	public long startOffset;

	/**
	 * Number of the thumbnail track's first segment.
	 */
	public long firstSegmentNumber;

	/**
	 * Duration of one thumbnail segment in seconds.
	 */
	public long segmentDuration;

	/**
	 * Thumbnails per tile: columns and rows.
	 */
	public int columns;
	public int rows;
}
