/*
 * Immutable description of a subtitle or thumbnail file attached to media: where it is fetched
 * from, its MIME type, time range, size, priority, display texts and cache key. Instances compare
 * by value over every field and can travel through a Parcel, where the Parcel constructor must
 * read the fields in exactly the order writeToParcel writes them.
 */
package app.media.manifest;

import android.os.Parcel;
import android.os.Parcelable;

import player.datasource.IntHashUtils;
import player.datasource.LongHashUtils;

import com.google.android.exoplayer2.util.Util;

public class MediaAttachment implements Parcelable
{
	/**
	 * Kinds of attachment; hashCode mixes in the ordinal, so reordering the constants changes hash
	 * values.
	 */
	public enum Kind
	{
		SUBTITLE,
		THUMBNAIL
	}

	public final Kind kind;
	final
	public String url;

	final
	public String mimeType;

	/**
	 * Start time.
	 */
	public final long startMs;

	/**
	 * End time.
	 */
	public final long endMs;

	/**
	 * File's size in bytes.
	 */
	public final long sizeBytes;

	public final int priority;

	/**
	 * Display label.
	 */
	public final String label;

	/**
	 * Display title.
	 */
	public final String title;

	public final String cacheKey;

	public MediaAttachment(Kind kind, String url, String mimeType, long startMs,
	                       long endMs, long sizeBytes, int priority, String label, String title, String cacheKey)
	{
		// Only url is checked here; every other reference argument, kind included, may be null.
		if (url == null) {
			throw new IllegalArgumentException("Url can't be null");
		}

		this.kind = kind;
		this.url = url;
		this.mimeType = mimeType;
		this.startMs = startMs;
		this.endMs = endMs;
		this.sizeBytes = sizeBytes;
		this.priority = priority;
		this.label = label;
		this.title = title;
		this.cacheKey = cacheKey;
	}
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) {
			return true;
		}

		if (obj == null || MediaAttachment.class != obj.getClass()) {
			return false;
		}

		MediaAttachment that = (MediaAttachment) obj;

		if (kind != that.kind) {
			return false;
		}

		// Util.areEqual treats two nulls as equal, which matters for instances built from a
		// Parcel, whose url may be null.
		if (!Util.areEqual(url, that.url)) {
			return false;
		}

		if (!Util.areEqual(mimeType, that.mimeType)) {
			return false;
		}

		if (startMs != that.startMs || endMs != that.endMs) {
			return false;
		}

		if (sizeBytes != that.sizeBytes) {
			return false;
		}

		if (priority != that.priority) {
			return false;
		}

		if (!Util.areEqual(label, that.label)) {
			return false;
		}

		if (!Util.areEqual(title, that.title)) {
			return false;
		}

		return Util.areEqual(cacheKey, that.cacheKey);
	}

	@Override
	public int hashCode()
	{
		int result = 0;
		// Each step adds the next field and multiplies by 31, so the same values in a different
		// field order hash differently; null strings add 0.
		result = 31 * (Integer.valueOf(kind.ordinal()).hashCode() + result);
		result = 31 * (result + (url != null ? url.hashCode() : 0));
		result = 31 * (result + (mimeType != null ? mimeType.hashCode() : 0));
		result = LongHashUtils.combine(startMs, result, 31);
		result = LongHashUtils.combine(endMs, result, 31);
		result = LongHashUtils.combine(sizeBytes, result, 31);
		result = IntHashUtils.combine(priority, result, 31);
		result = 31 * (result + (label != null ? label.hashCode() : 0));
		result = 31 * (result + (title != null ? title.hashCode() : 0));
		return result + (cacheKey != null ? cacheKey.hashCode() : 0);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The enum goes through Java serialization, and the fields after it are written in a fixed
		// order that the Parcel constructor reads back one for one.
		dest.writeSerializable(this.kind);
		dest.writeString(this.url);
		dest.writeString(this.mimeType);
		dest.writeLong(this.startMs);
		dest.writeLong(this.endMs);
		dest.writeLong(this.sizeBytes);
		dest.writeInt(this.priority);
		dest.writeString(this.label);
		dest.writeString(this.title);
		dest.writeString(this.cacheKey);
	}

	/**
	 * Unlike the other constructor, this one does not reject a null url.
	 */
	public MediaAttachment(Parcel source)
	{
		// The reads below must stay in step with writeToParcel, or every later field would take
		// the wrong bytes.
		this.kind = (Kind) source.readSerializable();
		this.url = source.readString();
		this.mimeType = source.readString();
		this.startMs = source.readLong();
		this.endMs = source.readLong();
		this.sizeBytes = source.readLong();
		this.priority = source.readInt();
		this.label = source.readString();
		this.title = source.readString();
		this.cacheKey = source.readString();
	}

	/**
	 * Lets Android rebuild instances from a Parcel through the Parcel constructor.
	 */
	public static final Creator<MediaAttachment> CREATOR = new Parcelable.Creator<MediaAttachment>()
	{
		@Override
		public MediaAttachment createFromParcel(Parcel source)
		{
			return new MediaAttachment(source);
		}

		@Override
		public MediaAttachment[] newArray(int size)
		{
			return new MediaAttachment[size];
		}
	};
}
